/*
 * Repeating 5-second timer that walks a state machine; each fire, or each touch release through
 * inp, runs the step for the current state, and that step chooses the next one. The order is
 * SHOW_DICE, IS_PRESENTING once per living player, SHOW_FINAL_RESULT, LOSE_DICE once per loser,
 * LOSE_GAME once per eliminated player plus a winner check, FINISH, then NEXT_ROUND. NEXT_ROUND
 * kills the event and hands input back to the game logic's multiplexer.
 */
package com.velvotix.games.timer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;
import com.velvotix.games.enums.Animation;
import com.velvotix.games.enums.SoundFx;
import com.velvotix.games.enums.TimedEventEnum;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.interfaces.TimedEvent;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.server.VelvotixDiceTurnVO;
import com.velvotix.games.utils.CameraUtils;
import com.velvotix.games.utils.TurnUtils;

/**
 * Presents the end of a round step by step: shows all dice, counts each
 * player's dice, shows the result, takes dice from losers and removes
 * players who lost the game. A touch skips to the next step.
 */
public class PresentDiceTimedEvent extends Timer implements TimedEvent {

	/**
	 * Running sum of each presented player's count for the turn's die side, used later to judge
	 * the call.
	 */
	private Integer totalDice = 0;
	/**
	 * Number of players presented so far, compared with playersAlive.
	 */
	private Integer timesFiredTurn = 0;
	
	private MainGame game;
	private VelvotixDiceGameLogicImpl gameLogic;
	
	private VelvotixDiceTurnVO turnVO;
	/**
	 * Copy of the player list taken at construction; it is indexed by player id, so ids are used
	 * as positions.
	 */
	private Array<VelvotixDicePlayer> lstPlayer; 
	/**
	 * Starts at the round's starting player and moves on after each presentation.
	 */
	private Integer playerId;
	/**
	 * Snapshot of living players at construction; it fixes how many presentation steps run.
	 */
	private Integer playersAlive;
	
	private Array<VelvotixDicePlayer> lstPlayerToDie; 
	private Array<VelvotixDicePlayer> lstPlayerToLoseDie; 
	
	public PresentDiceTimedEvent(MainGame game, VelvotixDiceTurnVO turnVO) {
		super();
		init(this, 5f, true);
		this.game = game;
		this.gameLogic = (VelvotixDiceGameLogicImpl) game.gameLogic;
		this.turnVO = turnVO;
		this.lstPlayer = new Array<VelvotixDicePlayer>(gameLogic.getLstPlayer());
		this.playerId = turnVO.getRoundResult().getStartingPlayerId();
		this.playersAlive = gameLogic.getNqtPlayersAlive();
		this.lstPlayerToDie = new Array<VelvotixDicePlayer>();
		this.lstPlayerToLoseDie = new Array<VelvotixDicePlayer>();
		
		// Field initializers run before this constructor body, so inp is already set here; it
		// replaces the game's input processor until nextRound restores it.
		Gdx.input.setInputProcessor(inp);
	}
	
	private enum State {
		// triggered only once to show dice
		SHOW_DICE,
		IS_PRESENTING,
		SHOW_FINAL_RESULT,
		LOSE_DICE,
		LOSE_GAME,
		FINISH,
		NEXT_ROUND;
	}
	
	/**
	 * Each run begins by showing all dice.
	 */
	private State state = State.SHOW_DICE;
	
	private InputProcessor inp = new InputProcessor() {
		
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			// Any touch release advances the presentation without waiting for the timer.
			executeNextEvent();
			return true;
		}
		
		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			// The other events return false, so they are reported as unhandled.
			return false;
		}
		
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			return false;
		}
		
		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}
		
		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}
		
		@Override
		public boolean keyUp(int keycode) {
			return false;
		}
		
		@Override
		public boolean keyTyped(char character) {
			return false;
		}
		
		@Override
		public boolean keyDown(int keycode) {
			return false;
		}
	};
	
	@Override
	public void execute() {
		switch (state) {
			case SHOW_DICE: showDice();
			break;
			
			case IS_PRESENTING: presentNextPlayerDice();
			break;
			
			case SHOW_FINAL_RESULT: showFinalResult();
			break;
			
			case LOSE_DICE: loseDie();
			break;
			
			case LOSE_GAME: loseGame();
			break;
			
			case FINISH: finish();
			break;
			
			case NEXT_ROUND: nextRound();
			break;
			
			default:break;
		}
	}
	
	/**
	 * Clears eliminated players from the table, then scrambles and hides every player's dice so
	 * the next round starts fresh.
	 */
	private void finish() {
		gameLogic.playersLookAtCenter();
		game.cam.resetFov();
		CameraUtils.setToTableTop(gameLogic.getSpawnPoint(), game.cam);
		
		for(VelvotixDicePlayer player : gameLogic.getLstPlayer()) {
			if (!player.isAlive()) {
				player.removePlayer();
			}
		}
		
		gameLogic.scrambleAllPlayersDice();
		gameLogic.hideAllPlayersDice();
	
		state = State.NEXT_ROUND;
	}
	
	/**
	 * Killing the event stops further fires; the round result's starting player opens the next
	 * round.
	 */
	private void nextRound() {
		CameraUtils.setCameraToStartingPosition(game.cam, gameLogic.getPlayer(), gameLogic.getSpawnPoint());
		gameLogic.killEvent(TimedEventEnum.PRESENT_DICE);
		gameLogic.setNextPlayerId(turnVO.getRoundResult().getStartingPlayerId());
		gameLogic.listenToNextRound();
		Gdx.input.setInputProcessor(gameLogic.getInputmtpx());
	}
	
	/**
	 * Takes a die from the next losing player; players left without dice are marked to die.
	 */
	private void loseDie() {
		gameLogic.getMainUI().clearBetTable();
		
		gameLogic.playersLookAtCenter();
		// With no losers queued, this step goes straight to LOSE_GAME.
		if (lstPlayerToLoseDie.size > 0) {
			VelvotixDicePlayer player = lstPlayerToLoseDie.get(0);
			gameLogic.playerLookAtCenter(player, -30f);
			player.playAnimation(Animation.LOSE_DIE);
			CameraUtils.setCameraNearGame(game.cam);
			gameLogic.getMainUI().showInfo(game.getMessagesBundle().format("msg.ui.loseDie", player.getName()));
			CameraUtils.presentDice(gameLogic.getSpawnPoint(), player, game.cam, 0.45f, 0.82f, 10f);
			player.loseDie(gameLogic.getSpawnPoint());
			
			
			// A player who has just lost their last die is marked dead and queued for the
			// LOSE_GAME step.
			if (player.getLstDice().size == 0) {
				player.setAlive(false);
				lstPlayerToDie.add(player);
			}
			lstPlayerToLoseDie.removeValue(player, false);
			// One loser per step: with losers A and B, the first step handles A and stays in
			// LOSE_DICE; the second handles B and moves to LOSE_GAME.
			if (lstPlayerToLoseDie.size > 0) {
				state = State.LOSE_DICE;
				return;
			} 
		} 
		state = State.LOSE_GAME;
	}
	
	/**
	 * Presents the next player who lost the game, or the winner when only one player is left.
	 */
	private void loseGame() {
		gameLogic.playersLookAtCenter();
		// One eliminated player is presented per step; the state stays LOSE_GAME until the queue
		// is empty.
		if (lstPlayerToDie.size > 0) {
			VelvotixDicePlayer player = lstPlayerToDie.get(0);
			gameLogic.playerLookAtCenter(player, -30f);
			CameraUtils.presentDice(gameLogic.getSpawnPoint(), player, game.cam, 0.1f, 1.6f, -20f);
			game.cam.resetFov();
			CameraUtils.setCameraFarNormalGame(game.cam);
			player.playAnimation(Animation.LOSE);
			gameLogic.getMainUI().showInfo(game.getMessagesBundle().format("msg.ui.loseGame", player.getName()));
			lstPlayerToDie.removeValue(player, false);
			state = State.LOSE_GAME;
		} else {
			// If there is one last player left this is a winner :)
			if (gameLogic.getNqtPlayersAlive() <= 1) {
				// Once the queue is empty and at most one player is alive, the event is killed,
				// the winner is shown, and an end-game event is added.
				game.getVelvotixGames().getSoundManager().playSoundFx(game.getAssets(), SoundFx.WINNER);
				gameLogic.killEvent(TimedEventEnum.PRESENT_DICE);
				VelvotixDicePlayer player = gameLogic.getFirstPlayerAlive();
				CameraUtils.presentDice(gameLogic.getSpawnPoint(), player, game.cam, 0.1f, 1.6f, -20f);
				game.cam.resetFov();
				gameLogic.getMainUI().showInfo(game.getMessagesBundle().format("msg.ui.winGame", player.getName()));
				gameLogic.addEndGameEvent();
				player.playAnimation(Animation.WIN);
			}
			state = State.FINISH;
			// Runs the FINISH step at once instead of waiting for the next fire.
			executeNextEvent();
		}
		
	}
	
	/**
	 * The method is used to display all dice for all players in center of a table
	 */
	private void showDice() {
		gameLogic.playersLookAtCenter();
		CameraUtils.setToTableTop(gameLogic.getSpawnPoint(), game.cam);

		// show all dice for all players used for roundResults
		gameLogic.showAllPlayersDice();
		// Dice stay visible while each player's count is presented.
		state = State.IS_PRESENTING;
	}
	
	private void presentNextPlayerDice() {
		gameLogic.playersLookAtCenter(-30f);
		game.getVelvotixGames().getSoundManager().playSoundFx(game.getAssets(), SoundFx.INFO);
		
		// With playersAlive 3, steps one to three each present a player; the fourth step switches
		// to SHOW_FINAL_RESULT and runs it at once.
		if (timesFiredTurn < playersAlive) {
			CameraUtils.setCameraNearGame(game.cam);
		
			Integer dieNumber = TurnUtils.getTotalPlayerDiceByNumber(lstPlayer.get(playerId), turnVO.getDieSide());
			gameLogic.getMainUI().showInfo(game.getMessagesBundle().format("msg.ui.presentDice", lstPlayer.get(playerId).getName(), dieNumber, turnVO.getDieSide()));
			// With counts 2, 0 and 3, totalDice ends at 5.
			totalDice += dieNumber;
			
			CameraUtils.presentDice(gameLogic.getSpawnPoint(), lstPlayer.get(playerId), game.cam);
			// The next id is taken from the game logic's current list, while lookups use the copy.
			playerId = TurnUtils.nextPlayer(gameLogic.getLstPlayer(), playerId);
			timesFiredTurn++;
		} else {
			state = State.SHOW_FINAL_RESULT;
			executeNextEvent();
		}
	}
	
	/**
	 * The method is showing the final player result for spot on / liar call events
	 */
	private void showFinalResult() {
			gameLogic.playersLookAtCenter();
			game.cam.resetFov();
			game.getVelvotixGames().getSoundManager().stopAllSounds(game.getAssets());
			CameraUtils.setCameraFarNormalGame(game.cam);
			CameraUtils.setToTableTop(gameLogic.getSpawnPoint(), game.cam);
			// collect the players who lose a die
			for (Integer loserPlayerId : turnVO.getRoundResult().getLoserPlayerId()) {
				// Loser ids are resolved through the copied list, in the order the round result
				// gives them.
				lstPlayerToLoseDie.add(lstPlayer.get(loserPlayerId));
			}
			
			// play animation for winner
			lstPlayer.get(turnVO.getRoundResult().getWinnerPlayerId()).playAnimation(Animation.WIN);
			
		// LIAR and SPOT_ON show a valid or invalid message, chosen by TurnUtils.isCallValid
		// against totalDice; other actions show no message.
		switch (turnVO.getAction()) {
			case LIAR:
				if (TurnUtils.isCallValid(turnVO, totalDice)) {
					gameLogic.getMainUI().showInfo(game.getMessagesBundle().format("msg.ui.validLiarCall", totalDice));
				} else {
					gameLogic.getMainUI().showInfo(game.getMessagesBundle().format("msg.ui.invalidLiarCall", totalDice));
				}
				break;
			case SPOT_ON:
				if (TurnUtils.isCallValid(turnVO, totalDice)) {
					gameLogic.getMainUI().showInfo(game.getMessagesBundle().format("msg.ui.validSpotOnCall", totalDice));
				} else {
					gameLogic.getMainUI().showInfo(game.getMessagesBundle().format("msg.ui.invalidSpotOnCall", totalDice));
				}
				break;
			default: 
				break;
		}
		
		// Dice are taken from losers on the following step.
		state = State.LOSE_DICE;
	}

	@Override
	public void reset() {
		timesFired = 0L;
	}



}
