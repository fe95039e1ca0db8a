/*
 * Declares an enum with no constants, so values() is empty.
 */
package com.velvotix.games.enums;

public enum PlayerTemplate {
    
    ;

}
