/*
 * Builds a side panel with a title strip over a body that lists up to three BetCards, newest
 * first, on translucent backgrounds. Each change to the card list goes through rebuildBetInfo,
 * which clears the body and re-adds the cards in list order, so the display always follows
 * betCards. resize positions the panel and forwards the screen size to every card. dispose frees
 * the two background textures this panel creates.
 */
package com.velvotix.games.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.velvotix.games.utils.TextureUtils;

public class BetInfoTable extends Table {

	private Label titleLabel;
	private Table body;
	private Texture bgWindowTitle;
	private Texture bgWindow;
	
	private Array<BetCard> betCards;
	MoveToAction mtAction = new MoveToAction();
	Float cardX = 0f;
	
	public BetInfoTable(Skin skin, String title) {
		super(skin);
		mtAction.setX(-300);
		mtAction.setDuration(1);
		this.betCards = new Array<BetCard>();
		
		
		this.titleLabel = new Label(title, skin, "buttons-text");
		init(skin);
	}
	
	private void init(Skin skin) {
		// Tiny 3x3 textures set to repeat wrap are stretched as backgrounds; alpha 0.6 lets the
		// scene show through.
		bgWindowTitle = TextureUtils.createOpaqueTexture(3, 3, new Color(55f/255f, 71f/255f, 79f/255f, 0.6f));
		bgWindowTitle.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		bgWindow = TextureUtils.createOpaqueTexture(3, 3, new Color(69f/255f, 90f/255f, 100f/255f, 0.6f));
		bgWindow.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		
		this.titleLabel.setAlignment(Align.center);
		
		Table title = new Table(skin);
		title.setBackground(new TextureRegionDrawable(new TextureRegion(bgWindowTitle)));
		title.add(titleLabel).expandX().expandY();
		title.setWidth(300);
		title.setHeight(50);
		
		add(title).top().expandX().fillX();
		row();

		this.body = new Table(skin);
		this.body.align(Align.top);
		this.body.setBackground(new TextureRegionDrawable(new TextureRegion(bgWindow)));

		add(body).expand().fill();
	}
	
	public void addCard(BetCard betCard) {
		// Caps the list at three: with three cards, pop drops the last (oldest) one before the new
		// card goes in at index 0, so the count stays at 3.
		if (betCards.size > 2) betCards.pop();
		
		betCards.insert(0, betCard);
		
		rebuildBetInfo();
	}
	
	/**
	 * Cards after index 0 are faded to alpha 0.4 so only the newest stays fully opaque. Cards only
	 * move toward the end of the list, so the fade never has to be undone.
	 */
	private void rebuildBetInfo() {
		this.body.clearChildren();
		
		for (int i = 0; i < betCards.size; i++) {
			BetCard betCard = betCards.get(i);
			if (i > 0) {
				betCard.setColor(1, 1, 1, 0.4f);
			}

			this.body.add(betCard).expandX().padBottom(20).padTop(10);
			this.body.row();
		}
	}
	
	public void resize(Integer width, Integer height) {
		// Width scales against a 1920 base and height against a 1080 base. At 1280x720 this gives
		// 233x400, and the y position 360 - 200 = 160 centres the panel vertically.
		Integer sizeWidth = width * 350/1920;
		Integer sizeHeight = height * 600/1080;
		
		setSize(sizeWidth, sizeHeight);
		setPosition(20, height/2 - sizeHeight/2);
		
		for (BetCard betCard : betCards) {
			betCard.resize(width, height);
		}
	}
	
	public void updateFontStyles(Label.LabelStyle labelStyle) {
		this.getTitleLabel().setStyle(labelStyle);
		
		for (BetCard betCard : betCards) {
			betCard.updateTextStyle(labelStyle);
		}
	}
	
	public Label getTitleLabel() {
		return titleLabel;
	}

	public void clearCards() {
		betCards.clear();
		rebuildBetInfo();
	}
	
	/**
	 * Pops from the end, so the card left is the newest one at index 0.
	 */
	public void showOnlyLastBet() {
		while (betCards.size > 1)
			betCards.pop();
		
		rebuildBetInfo();
	}

	public void dispose() {
		bgWindowTitle.dispose();
		bgWindow.dispose();
	}
}
