package com.velvotix.games.server.interfaces;

/**
 * Marker interface for the game server.
 */
public interface Server {
}
