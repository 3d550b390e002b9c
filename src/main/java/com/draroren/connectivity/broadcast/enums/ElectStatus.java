/*
 * Two status values, Elect and Finished, with no behavior attached here.
 */
package com.draroren.connectivity.broadcast.enums;

public enum ElectStatus {
    Elect,
    Finished
}
