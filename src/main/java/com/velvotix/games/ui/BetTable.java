/*
 * Builds the bet-entry panel, where the player picks a dice quantity (1 to 20) and a die face (1
 * to 6), with Back and Bet buttons. The constructor only takes the skin. initGUI must run next to
 * create the widgets, attach the click listeners and lay out the nested tables. The listeners
 * change nqtNumber and diceNumber in place and refresh their label or image. Bet validates the
 * pair against the game logic's current bet, sends it as a BET turn, then hides the UI, shows the
 * turn and waits for the turn to end.
 */
package com.velvotix.games.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.velvotix.games.enums.VelvotixDiceAction;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.listener.VelvotixGamesClickListener;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.server.VelvotixDiceTurnVO;
import com.velvotix.games.utils.VelvotixDiceUtils;

class BetTable extends Table {

	private TextButton btnBet;
	private TextButton btnBack;
	private Skin skinButtons;
	private ImageButton btnQuantityNumberDown;
	private ImageButton btnQuantityNumberUp;
	private ImageButton btnDiceNumberDown;
	private ImageButton btnDiceNumberUp;

	private Label txtDiceQuantity;
	private Label txtInfo;
	/**
	 * Bet quantity, kept between 1 and 20 by the up/down listeners; shown in txtDiceQuantity.
	 */
	private Integer nqtNumber = 1;
	/**
	 * Chosen die face, kept between 1 and 6; face n is drawn from index n - 1 of the UI's die
	 * region list.
	 */
	private Integer diceNumber = 1;
	private Image diceImage;

	private Table tableButtons, tablePlaceBet, tableBetQuantity, tableBetDiceNumber;

	/**
	 * Crea la tabla para especificar el bet
	 * @param ui 
	 */
	BetTable(VelvotixDiceUi ui) {
		skinButtons = ui.getUiSkin().getSkin();
	}

	/**
	 * Every widget field is created here, so nothing in this table is usable until this method has
	 * run once.
	 */
	void initGUI(final MainGame game, final VelvotixDiceGameLogicImpl logic, final VelvotixDiceUi ui) {
		// configura la tabla principal
		defaults().expand().fill();
		tablePlaceBet = new Table();
		tableBetQuantity = new Table();
		tableBetDiceNumber = new Table();
		tableButtons = new Table();

		btnQuantityNumberDown = new ImageButton(skinButtons, "down");
		btnQuantityNumberUp = new ImageButton(skinButtons, "up");
		btnDiceNumberDown = new ImageButton(skinButtons, "down");
		btnDiceNumberUp = new ImageButton(skinButtons, "up");
		txtDiceQuantity = new Label(nqtNumber.toString(), skinButtons, "normal-text");

		btnBack = new TextButton(ui.getMessagesBundle().get("msg.ui.back"), skinButtons, "normal-btn");
		btnBet = new TextButton(ui.getMessagesBundle().get("msg.ui.bet"), skinButtons, "normal-btn");

		diceImage = new Image();
		// Index 0 matches the starting diceNumber of 1.
		diceImage.setDrawable(ui.getLstRegionDie().get(0));

		// configura el botón para apostar
		btnBet.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(),
				game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// Checks the chosen quantity and face against the logic's current quantity and die
				// side. Only a valid bet is sent; otherwise a warning is shown and the selection
				// stays as it is.
				if (VelvotixDiceUtils.isValidBet(nqtNumber, diceNumber, logic.getQuantityDice(), logic.getDieSide())) {
					// envía la apuesta
					VelvotixDiceTurnVO turn = new VelvotixDiceTurnVO();
					turn.setAction(VelvotixDiceAction.BET);
					turn.setDieSide(diceNumber);
					turn.setQuantityDice(nqtNumber);
					logic.sendTurnInfo(game, turn);

					// The UI is hidden and the turn shown only after sendTurnInfo has been called,
					// and listening for the turn end comes last.
					ui.hideUI();
					ui.showTurnInfo(logic.getPlayerName(), turn);

					// escucha el fin del turno
					logic.listenToTurnEnd();
				}
				else {
					logic.getMainUI().showWarningMessage(ui.getMessagesBundle().get("msg.ui.invalidBed"));
				}
			}
		});

		// configura el botón para volver a la tabla anterior
		btnBack.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(),
				game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ui.backBetTable();
			}
		});

		// configura el listener para el botón subir el valor del bet
		btnDiceNumberUp.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(),
				game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The face wraps around: pressing up at 6 goes back to 1.
				if (diceNumber < 6) {
					diceNumber++;
					diceImage.setDrawable(ui.getLstRegionDie().get(diceNumber - 1));
				} else {
					diceNumber = 1;
					diceImage.setDrawable(ui.getLstRegionDie().get(diceNumber - 1));
				}
			}
		});

		// configura el listener para el botón bajar del valor del bet
		btnDiceNumberDown.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(),
				game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Wraps the other way: pressing down at 1 jumps to 6.
				if (diceNumber > 1) {
					diceNumber--;
					diceImage.setDrawable(ui.getLstRegionDie().get(diceNumber - 1));
				} else {
					diceNumber = 6;
					diceImage.setDrawable(ui.getLstRegionDie().get(diceNumber - 1));
				}
			}
		});

		// configura el listener para el botón subir qty del valor del bet
		btnQuantityNumberUp.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(),
				game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Unlike the face, the quantity does not wrap; presses above 20 are ignored.
				if (nqtNumber < 20) {
					nqtNumber++;
					txtDiceQuantity.setText(nqtNumber.toString());
				}
			}
		});

		// configura el listener para el botón bajar qty del valor del bet
		btnQuantityNumberDown.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(),
				game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Presses at 1 are ignored, so the quantity never drops below 1.
				if (nqtNumber > 1) {
					nqtNumber--;
					txtDiceQuantity.setText(nqtNumber.toString());
				}
			}
		});

		txtInfo = new Label(ui.getMessagesBundle().get("msg.ui.placeYourBet"), skinButtons, "normal-text");

		// layout de la tabla
		add(tablePlaceBet).height(Value.percentHeight(0.8f, this));
		tableButtons.add(btnBack).pad(0f, 0f, 0f, 80f).left();
		tableButtons.add(btnBet).pad(0f, 80f, 0f, 0f).right();
		tableButtons.defaults().fill().expandX();

		// The quantity column sizes its cells from the height of tableBetDiceNumber, not its own,
		// so both columns line up with cells of the same size.
		tableBetQuantity.add(btnQuantityNumberUp).size(Value.percentHeight(1f, tableBetDiceNumber)).expandY();
		tableBetQuantity.row();
		txtDiceQuantity.setAlignment(Align.center);
		tableBetQuantity.add(txtDiceQuantity).size(Value.percentHeight(1f, tableBetDiceNumber))
				.pad(Value.percentHeight(1f, tableBetQuantity));
		tableBetQuantity.row();
		tableBetQuantity.add(btnQuantityNumberDown).size(Value.percentHeight(1f, tableBetDiceNumber)).expandY();

		tableBetDiceNumber.add(btnDiceNumberUp).size(Value.percentHeight(1f, tableBetDiceNumber)).expandY();
		tableBetDiceNumber.row();
		tableBetDiceNumber.add(diceImage).size(Value.percentHeight(1f, tableBetDiceNumber))
				.pad(Value.percentHeight(1f, tableBetDiceNumber));
		tableBetDiceNumber.row();
		tableBetDiceNumber.add(btnDiceNumberDown).size(Value.percentHeight(1f, tableBetDiceNumber)).expandY();

		tablePlaceBet.defaults().fill().expandY();
		tablePlaceBet.add(txtInfo);
		// The quantity and face columns each get a square 15% of tablePlaceBet's height, with a "
		// X " label between them, like the "n x" wording on BetCard.
		tablePlaceBet.add(tableBetQuantity).size(Value.percentHeight(0.15f, tablePlaceBet)).expandY();
		tablePlaceBet.add(new Label(" X ", skinButtons, "normal-text")).expandY();
		tablePlaceBet.add(tableBetDiceNumber).size(Value.percentHeight(0.15f, tablePlaceBet)).expandY();
		tablePlaceBet.row();

		row();

		add(tableButtons).maxHeight(Value.percentHeight(0.2f, this));

	}
}
