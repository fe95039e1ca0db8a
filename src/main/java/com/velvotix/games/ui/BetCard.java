/*
 * Builds a single-row card that shows a player portrait, a label reading " n x " for the bet
 * quantity, and a die-face image, left to right. The constructor stores the portrait before
 * calling init, because init reads that field to build the portrait image. Owners call resize and
 * updateTextStyle later to rescale the images and restyle the label.
 */
package com.velvotix.games.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class BetCard extends Table {

	private Image dieImage;
	
	private Image playerImage;
	private Label betLabel;
	private Label playerName;
	private TextureRegion portraitTextureRegion;
	
	public BetCard(Skin skin, TextureRegion portraitTextureRegion, Integer diceQuantity, TextureRegionDrawable diceSide) {
		super(skin);
		
		this.portraitTextureRegion = portraitTextureRegion;
		
		init(diceQuantity, diceSide);
	}
	
	private void init(Integer diceQuantity, TextureRegionDrawable diceSide) {
		this.playerImage = new Image(portraitTextureRegion);
		this.dieImage = new Image(diceSide);
		
		this.betLabel = new Label(" " + diceQuantity + " x ", getSkin(), "buttonFont", Color.WHITE);
		
		playerImage.setScaling(Scaling.fit);
		dieImage.setScaling(Scaling.fit);

		this.betLabel.setAlignment(Align.left);
		
		this.add(playerImage);
		this.add(betLabel);
		this.add(dieImage);
		
		this.padLeft(10).padRight(10);
	}
	
	public void resize(Integer width, Integer height) {
		// The multiplication runs before the integer division, so small sizes are not rounded down
		// to zero first. Both axes divide by 1920, so a 1920x1080 screen gives each image 128x72.
		playerImage.setSize(width * 128/1920, height * 128/1920);
		dieImage.setSize(width * 128/1920, height * 128/1920);
	}
	
	public void updateTextStyle(Label.LabelStyle labelStyle) {
		betLabel.setStyle(labelStyle);
	}
}
