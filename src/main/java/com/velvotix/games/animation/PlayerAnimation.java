/*
 * Drives one seated dice player's model through its skeletal animation clips and plays the
 * matching positional sound effects. Each public play method starts a clip on the shared
 * AnimationController and, when playSound is set, plays a sound at the player's position. It also
 * hands the controller a listener whose onEnd chains the next clip. The dice chain runs
 * shake_dice, end_scrable_dice, look_dice, then a timed event for the reverse look. update must be
 * called every frame, since it advances the controller and processes that pending event.
 */
package com.velvotix.games.animation;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationListener;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.velvotix.games.VelvotixGames;
import com.velvotix.games.enums.Animation;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.enums.SoundFx;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.timer.PlayAnimationTimedEvent;

public class PlayerAnimation {
    
	/**
	 * Holds this object so the anonymous listener endLookDiceAnimation can pass it to
	 * PlayAnimationTimedEvent, because inside a listener this refers to the listener itself.
	 */
	private PlayerAnimation instance = this;
	
	private VelvotixDicePlayer player;
	private VelvotixGames velvotixGames;
	private AnimationController controller;
	/**
	 * Speed used for the end-of-shake clip, the look_dice clip and the endless sitted loop.
	 */
	private Float defaultAnimSpeed;
	private MainGame game;
	
	/**
	 * Pending delayed animation, set when look_dice ends and processed from update until it
	 * reports it was fired.
	 */
	PlayAnimationTimedEvent playAnimationTimedEvent;
	/**
	 * Pitch chosen once per player in the constructor and passed to every pitched sound, so one
	 * player keeps the same voice.
	 */
	private Float pitchValue;
    /**
     * Id of the looping shake sound, needed to stop that loop later; it stays null until the
     * delayed task in playScrambleDiceAnimation runs.
     */
    Long scrambleSoundId;
	/**
	 * Gates every sound this class plays; animations run either way.
	 */
	private Boolean playSound = false;

	
	public PlayerAnimation(VelvotixGames velvotixGames, VelvotixDicePlayer player,
			AnimationController controller,
			Float defaultAnimSpeed,
			Boolean playSound) {
		super();
		this.player = player;
		this.velvotixGames = velvotixGames;
		this.controller = controller;
		this.defaultAnimSpeed = defaultAnimSpeed;
		this.game = velvotixGames.getGame();
		this.playSound = playSound;
		
		// Female players get a random pitch between 1.0 and 1.5 and all others between 0.5 and
		// 1.0, so the two ranges meet only at 1.0.
		if (player.getConfig().getSex().equals(Sex.FEMALE))
			pitchValue = MathUtils.random(1.0f, 1.5f);
		else 
			pitchValue = MathUtils.random(0.5f, 1.0f);
	}
	
	public void playScrambleDiceAnimation(Integer repeatAnim, Float speedAnim) {
		// setAnimation switches clips at once with no blend; when the repeats finish,
		// scrambleDiceAnimation stops the shake loop and moves to end_scrable_dice.
		controller.setAnimation("body.bone|shake_dice", repeatAnim, speedAnim, scrambleDiceAnimation);
        // The loop sound is scheduled with a random delay of 0 to 0.1 seconds, and scrambleSoundId
        // is assigned only when that task runs.
        if (playSound) 
		Timer.schedule(new Task() {
			
			@Override
			public void run() {
				scrambleSoundId = velvotixGames.getSoundManager()
						.playLoopSoundFx(5.0f, 
								game.cam, 
								player.getPosition(), 
								velvotixGames.getAssets(), 
								SoundFx.SHAKE_DICE);
			}
		}, MathUtils.random(0.1f));
	}
	
	public void playEndScrambleDiceAnimation() {
		// Blends into the clip over 1 second and plays it once at the default speed;
		// endScrambleDiceAnimation then continues the chain.
		controller.animate("body.bone|end_scrable_dice", 1, defaultAnimSpeed, endScrambleDiceAnimation, 1);
	}
	
	public void playSittedAnimation(Float animSpeed) {
		controller.animate("body.bone|sitted", 1, animSpeed, sittedAnimation, 1f);
	}
	
	public void playBetAnimation() {
		if (playSound)
			velvotixGames.getSoundManager().playSoundFx(5.0f, 
					game.cam, 
					player.getPosition(), 
					velvotixGames.getAssets(), 
					SoundFx.HUMM1, pitchValue);
        
		// The bet gesture is skipped while any dice clip (shake, end of shake or look) is current,
		// so it does not cut into the dice chain; the hum still plays.
		if (!controller.current.animation.id.equals("body.bone|end_scrable_dice") && 
			!controller.current.animation.id.equals("body.bone|shake_dice") && 
			!controller.current.animation.id.equals("body.bone|look_dice")) {
				controller.animate("body.bone|bet", 1, 1f, sittedAnimation, 1f);
		}
	}
	
	public void playLieAnimation() {
		if (playSound)
            velvotixGames.getSoundManager().playSoundFx(5.0f, 
            		game.cam, 
            		player.getPosition(), 
            		velvotixGames.getAssets(), 
            		SoundFx.HUMM2, pitchValue);
        
		// The listener is set on the AnimationDesc that setAnimation returns, so the table-hit
		// sound plays when the lie clip ends.
		controller.setAnimation("body.bone|lie", 1, 1f, null).listener = new AnimationListener() {
			
			@Override
			public void onLoop(AnimationDesc animation) {	
			}
			
			@Override
			public void onEnd(AnimationDesc animation) {
				if (playSound)
                velvotixGames.getSoundManager().playSoundFx(5.0f, 
                		game.cam, 
                		player.getPosition(), 
                		velvotixGames.getAssets(), 
                		SoundFx.TABLE_HIT, pitchValue);
			}
		};	
	}
	
	public void playLookDiceAnimation() {
		controller.setAnimation("body.bone|look_dice", 1, 1f, null);
	}
	
	public void playLookDiceAnimationReverse() {
		// A speed of -1 plays look_dice backwards once with a 1 second blend, and sittedAnimation
		// takes over at its end.
		controller.animate("body.bone|look_dice", 1, -1, sittedAnimation, 1); 
	}
	
	public void playLoseAnimation() {
		if (playSound)
            velvotixGames.getSoundManager().playSoundFx(5.0f, 
            		game.cam, 
            		player.getPosition(), 
            		velvotixGames.getAssets(), 
            		SoundFx.DISAPPOINTED, pitchValue);
        	
		controller.animate("body.bone|lose", 1, 1f, new AnimationListener() {
				@Override
				public void onLoop(AnimationDesc animation) {		
				}
				
				@Override
				public void onEnd(AnimationDesc animation) {
					if (playSound)
                    velvotixGames.getSoundManager().playSoundFx(5.0f, 
                    		game.cam, 
                    		player.getPosition(), 
                    		velvotixGames.getAssets(), 
                    		SoundFx.TABLE_HIT, pitchValue);
					
					// The player returns to an endless sitted loop with a 0.2 second blend only if
					// the model has a bet clip.
					if (controller.target.getAnimation("body.bone|bet") != null) {
						controller.animate("body.bone|sitted", -1, 
								defaultAnimSpeed, null, 0.2f);
					}
				}
			}, 1); 
	}
	
	public void playLoseDieAnimation() {
		if (playSound)
            velvotixGames.getSoundManager().playSoundFx(5.0f, 
            		game.cam, 
            		player.getPosition(), 
            		velvotixGames.getAssets(), 
            		SoundFx.AHH, pitchValue);
        
		controller.animate("body.bone|lose_die", 1, 1f, new AnimationListener() {
			@Override
			public void onLoop(AnimationDesc animation) {
			}
				
			@Override
			public void onEnd(AnimationDesc animation) {
				if (playSound)
                velvotixGames.getSoundManager().playSoundFx(5.0f, 
                		game.cam, 
                		player.getPosition(), 
                		velvotixGames.getAssets(), 
                		SoundFx.DIE_ROLLING, pitchValue);
				
				if (controller.target.getAnimation("body.bone|bet") != null) {
					controller.animate("body.bone|sitted", -1, 
							defaultAnimSpeed, null, 0.2f);
				}
			}
		}, 1); 
	}
	
	public void playShowDiceAnimation(Float animSpeed) {
		controller.setAnimation("body.bone|show_dice", 1, 
				animSpeed, 
				sittedAnimation);
	}

	public void playWinAnimation() { 
		if (playSound)
            velvotixGames.getSoundManager().playSoundFx(5.0f, 
            		game.cam, 
            		player.getPosition(), 
            		velvotixGames.getAssets(), 
            		SoundFx.YES, pitchValue);
		controller.animate("body.bone|win", 1, 1f, sittedAnimation, 1); 
	}
	
	/**
	 * The controller fires the listeners' onEnd callbacks during its own update, so clip chaining
	 * happens here before the timed event is processed.
	 */
	public void update(float deltaTime) {
		this.controller.update(deltaTime);
		
		//check for timed animation 
		if (playAnimationTimedEvent != null && !playAnimationTimedEvent.wasFired())
			playAnimationTimedEvent.process();
	}
	
	/**
	 * Sitted animation
	 */
	private final AnimationListener sittedAnimation = new AnimationListener() {
		@Override
		public void onLoop(AnimationDesc animation) {		
		}
		
		@Override
		public void onEnd(AnimationDesc animation) {
			// If the model has a bet clip, this stops the shake loop when one was started and
			// loops sitted forever (-1) at the default speed with a 0.2 second blend.
			if (controller.target.getAnimation("body.bone|bet") != null) {
                if (scrambleSoundId != null)
                    velvotixGames.getSoundManager().stopSoundFx(scrambleSoundId, velvotixGames.getAssets(), SoundFx.SHAKE_DICE);
				controller.animate("body.bone|sitted", -1, 
						defaultAnimSpeed, null, 0.2f);
			}
		}
	};
	
	/**
	 * Ends the shake stage by stopping the looping shake sound when sounds are on, then chains to
	 * end_scrable_dice.
	 */
	private final AnimationListener scrambleDiceAnimation = new AnimationListener() {
		@Override
		public void onLoop(AnimationDesc animation) {
		}
			
		@Override
		public void onEnd(AnimationDesc animation) {
			if (playSound)
        	velvotixGames.getSoundManager().stopSoundFx(scrambleSoundId, 
        			velvotixGames.getAssets(), 
        			SoundFx.SHAKE_DICE);
        	
			playEndScrambleDiceAnimation();
		}
	};
	
	private final AnimationListener endLookDiceAnimation = new AnimationListener() {
		@Override
		public void onLoop(AnimationDesc animation) {
		}
			
		@Override
		public void onEnd(AnimationDesc animation) {
			// The reverse look_dice is not played at once; a timed event is queued with the value
			// 2f, and update processes it each frame until it fires.
			playAnimationTimedEvent = new PlayAnimationTimedEvent(instance, 2f, Animation.LOOK_DICE_REVERSE);
		}
	};
	
	private final AnimationListener endScrambleDiceAnimation = new AnimationListener() {
		@Override
		public void onLoop(AnimationDesc animation) {

		}
			
		@Override
		public void onEnd(AnimationDesc animation) {
			if (playSound)
			velvotixGames.getSoundManager().playSoundFx(5.0f, game.cam, 
					player.getPosition(), 
					velvotixGames.getAssets(), 
					SoundFx.CUP_ON_TABLE,
					pitchValue);
			
			try {
			// Blends into look_dice over 0.5 seconds after the cup sound; endLookDiceAnimation
			// then queues the reverse.
			controller.animate("body.bone|look_dice", 1, defaultAnimSpeed, endLookDiceAnimation, 0.5f);
			} catch (Exception e) {
				
			}
		}
	};
	
	
	private Integer numAnimation = 0;
	
}
