/*
 * Two member roles, leader and follower, with no behavior attached here.
 */
package com.draroren.connectivity.broadcast.enums;

public enum MemberType {
    leader,
    follower
}
