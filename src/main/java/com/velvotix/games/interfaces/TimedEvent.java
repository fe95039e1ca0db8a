/*
 * Event contract exposing separate process, reset and execute steps to callers.
 */
package com.velvotix.games.interfaces;

public interface TimedEvent {

	public void process();

	public void reset();

	public void execute();

}
