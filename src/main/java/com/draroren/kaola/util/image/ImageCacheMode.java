package com.draroren.kaola.util.image;

/**
 * Where ImageLoader keeps the loaded pictures: in memory only, or also as files in its cache folder.
 */
public enum ImageCacheMode {
	MEMORY, DISK
}
