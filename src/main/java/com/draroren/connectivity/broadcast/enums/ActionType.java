/*
 * Ten action kinds, most of them paired with a matching Response variant.
 */
package com.draroren.connectivity.broadcast.enums;

public enum ActionType {
    join,
    joinResponse,
    lookingUpLeader,
    lookingUpLeaderResponse,
    leaderAnnonce,
    leaderAnnonceResponse,
    leaderNotify,
    heartbeat,
    heartbeatResponse,
    business
}
