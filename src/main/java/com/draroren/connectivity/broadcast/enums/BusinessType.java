/*
 * Two business message kinds, with no behavior attached here.
 */
package com.draroren.connectivity.broadcast.enums;

public enum BusinessType {
    addTrustedPackage,
    ApplicationRule
}
