/*
 * Holds one mutable app-wide debug flag, false unless code sets it.
 */
package com.draroren.util;

/**
 * global values
 *
 */
public class AppConfig {
	
	public static boolean debugEnabled = false;
}
