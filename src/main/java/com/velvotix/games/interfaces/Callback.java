/*
 * Single-method callback interface; implementers supply the action that execute runs.
 */
package com.velvotix.games.interfaces;

public interface Callback {
	abstract public void execute();
}
