/*
 * Nine server states as plain constants, with no fields or methods.
 */
package com.velvotix.games.enums;

public enum ServerStatus {
    ON_HOLD,
    INIT_GAME,
    FINISHED_INIT,
    PROCESSING_TURN,
    FINISHED_TURN,
    NEXT_TURN,
    END_GAME,
    IS_INITIALIZING, INIT_ROUND;
    
}
