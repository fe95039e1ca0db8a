/*
 * Click listener that, after the base ClickListener handling, plays the click sound effect and
 * then asks the ad manager to show an interstitial ad, on every click.
 */
package com.velvotix.games.listener;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velvotix.games.ad.AdManager;
import com.velvotix.games.enums.SoundFx;
import com.velvotix.games.sound.SoundManager;

public class VelvotixGamesClickListener extends ClickListener {

	private SoundManager soundManager;
	private AssetManager assetManager;
	private AdManager adManager;

	/**
	 * All three managers are kept for the listener's lifetime and used on each click; none is
	 * checked for null.
	 */
	public VelvotixGamesClickListener(AdManager adManager, SoundManager soundManager, AssetManager assets) {
		this.soundManager = soundManager;
		this.assetManager = assets;
		this.adManager = adManager;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		soundManager.playSoundFx(assetManager, SoundFx.CLICK);
		adManager.showInterstitialAd();
	}

}
