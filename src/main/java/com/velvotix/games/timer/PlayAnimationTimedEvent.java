/*
 * Single-shot timer that, once timeToEvent has passed, plays the chosen animation on a player, and
 * can report whether it has run.
 */
package com.velvotix.games.timer;

import com.velvotix.games.animation.PlayerAnimation;
import com.velvotix.games.enums.Animation;
import com.velvotix.games.interfaces.TimedEvent;

/**
 * Plays the given player animation once the event time has passed.
 */
public class PlayAnimationTimedEvent extends Timer implements TimedEvent {
	
	private PlayerAnimation playerAnimation;
	private Animation anim;
	
	public PlayAnimationTimedEvent(PlayerAnimation playerAnimation, Float timeToEvent, Animation anim) {
		init(this, timeToEvent, false);
		this.timesFired = 0L;
		this.playerAnimation = playerAnimation;
		this.anim = anim;
	}
	
	@Override
	public void execute() {
		// Only LOOK_DICE_REVERSE has an effect; any other Animation does nothing.
		switch (anim) {
		case LOOK_DICE_REVERSE: playerAnimation.playLookDiceAnimationReverse();break;
		default: break;
		}
	}

	@Override
	public void reset() {
		timesFired = 0L;
	}
	
	/**
	 * True while timesFired is above zero; reset sets it back to 0.
	 */
	public Boolean wasFired() {
		return timesFired > 0;
	}
}
