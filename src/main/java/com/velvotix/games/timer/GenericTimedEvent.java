package com.velvotix.games.timer;

import com.velvotix.games.interfaces.Callback;
import com.velvotix.games.interfaces.TimedEvent;

/**
 * Timed event which runs the given callback when the event time has passed,
 * optionally repeating.
 * 
 */
public class GenericTimedEvent extends Timer implements TimedEvent {
	
	private Callback callback;

	/**
	 * The callback must be non-null; execute calls it directly on every fire.
	 */
	public GenericTimedEvent(Float eventTime, Boolean isRepeatable, Callback callback) {
		super();
		init(this, eventTime, isRepeatable);
		this.callback  = callback;
	}

	@Override
	public void execute() {
		// this will trigger callback passed
		callback.execute();
	}

	@Override
	public void reset() {
		// Clears the fire count so the event can count from zero again.
		timesFired = 0L;
	}

}
