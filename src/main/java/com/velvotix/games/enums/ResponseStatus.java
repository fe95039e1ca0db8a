/*
 * Three response states as plain constants, with no fields or methods.
 */
package com.velvotix.games.enums;

public enum ResponseStatus {
    SUCESS,
    ON_HOLD,
    ERROR;
}
