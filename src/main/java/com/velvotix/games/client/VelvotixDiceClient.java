/*
 * Connects the game logic to a dice server that runs in the same process. init builds the server
 * and a timed event. Each request method builds a request carrying the fixed auth token, calls the
 * server directly and passes the response to a matching handler. Handlers act only on a SUCESS
 * status: they copy data into the VelvotixDiceGameLogicImpl from game.gameLogic and move status to
 * the next step. status is the shared state that other code reads through getStatus. init must run
 * before process or any request, because server and requestEvent start as null.
 */
package com.velvotix.games.client;

import com.velvotix.games.enums.ClientStatus;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.server.VelvotixDiceLocalServerImpl;
import com.velvotix.games.server.VelvotixDiceTurnVO;
import com.velvotix.games.server.request.GetPlayerTurnDiceRequest;
import com.velvotix.games.server.request.InitGameInfoRequest;
import com.velvotix.games.server.request.SendTurnInfoRequest;
import com.velvotix.games.server.request.TurnInfoRequest;
import com.velvotix.games.server.response.GetPlayerTurnDiceInfoResponseVO;
import com.velvotix.games.server.response.InitServerObjResponseVO;
import com.velvotix.games.server.response.SendTurnInfoResponseVO;
import com.velvotix.games.server.response.TurnInfoResponseVO;
import com.velvotix.games.timer.VelvotixDiceRequestTimedEvent;

public class VelvotixDiceClient {

	/**
	 * Stays IS_INITIALIZING until an init-info response succeeds.
	 */
	private ClientStatus				status			= ClientStatus.IS_INITIALIZING;
	private VelvotixDiceLocalServerImpl	server;
	private VelvotixDiceRequestTimedEvent	requestEvent;
	/**
	 * Fixed value, sent as the auth token on every request.
	 */
	private String						authToken		= "Player1";

	public void init(MainGame game, Integer nqtPlayer, String mapFile) {

		server = new VelvotixDiceLocalServerImpl();
		server.init(nqtPlayer, mapFile);

		// Built after the server so that both exist before process first runs.
		requestEvent = new VelvotixDiceRequestTimedEvent(game, .2f, true);

	}

	/**
	 * Steps the server first, then the timed event; the game and logic arguments are not used.
	 */
	public void process(MainGame game, VelvotixDiceGameLogicImpl logic) {

		server.process();
		requestEvent.process();

	}

	/**
	 * On success, status becomes FINISHED_INIT and logic receives the player id, players, map,
	 * spawn point, table file and asset list before it loads the assets.
	 */
	public void requestInitGameInfo(MainGame game) {

		VelvotixDiceGameLogicImpl logic = (VelvotixDiceGameLogicImpl) game.gameLogic;
		InitGameInfoRequest request = new InitGameInfoRequest();
		request.setAuthToken(authToken);

		InitServerObjResponseVO response = server.processRequestInitGameInfo(request);
		handleInitServerObjResponse(game, logic, response);

	}

	/**
	 * Asks for the turn numbered by logic.getTurnNumber().
	 */
	public void requestTurnInfo(MainGame game) {

		VelvotixDiceGameLogicImpl logic = (VelvotixDiceGameLogicImpl) game.gameLogic;
		TurnInfoRequest request = new TurnInfoRequest();
		request.setAuthToken(authToken);
		request.setTurn(logic.getTurnNumber());

		TurnInfoResponseVO response = server.processTurnInfo(request);
		handleTurnInfoResponse(logic, response);

	}

	/**
	 * Fetches this player's dice for the current turn number.
	 */
	public void requestPlayerDiceInfo(MainGame game) {

		VelvotixDiceGameLogicImpl logic = (VelvotixDiceGameLogicImpl) game.gameLogic;
		GetPlayerTurnDiceRequest request = new GetPlayerTurnDiceRequest();
		request.setAuthToken(authToken);
		request.setPlayerId(logic.getPlayerId());
		request.setTurn(logic.getTurnNumber());

		GetPlayerTurnDiceInfoResponseVO response = server.processGetPlayerTurnDiceInfo(request);
		handlePlayerDiceInfoResponse(logic, response);

	}

	/**
	 * Overwrites the turn number in the caller's turn object with the logic's current turn before
	 * sending.
	 */
	public void requestSendTurnInfo(MainGame game, VelvotixDiceTurnVO turn) {

		VelvotixDiceGameLogicImpl logic = (VelvotixDiceGameLogicImpl) game.gameLogic;
		turn.setTurnNumber(logic.getTurnNumber());
		SendTurnInfoRequest request = new SendTurnInfoRequest();
		request.setAuthToken(authToken);
		request.setPlayerId(logic.getPlayerId());
		request.setTurnVO(turn);

		SendTurnInfoResponseVO response = server.processClientTurn(request);
		handleSendTurnInfoResponse(logic, response);

	}

	/**
	 * A null or non-SUCESS response leaves both status and logic untouched.
	 */
	private void handleSendTurnInfoResponse(VelvotixDiceGameLogicImpl logic, SendTurnInfoResponseVO response) {

		if (response != null) {
			switch (response.getResponseStatus()) {
			case SUCESS:
				this.status = ClientStatus.REQUEST_TURN_INFO;
				logic.listenToTurnEnd();
				break;
			default:
				break;
			}
		}

	}

	private void handlePlayerDiceInfoResponse(VelvotixDiceGameLogicImpl logic, GetPlayerTurnDiceInfoResponseVO response) {

		if (response != null) {
			switch (response.getResponseStatus()) {
			case SUCESS:
				// getPlayerId() is used as a list index, so it must be a valid position in
				// lstPlayer.
				logic.getLstPlayer().get(logic.getPlayerId()).setLstDice(response.getLstDice());
				this.status = ClientStatus.REQUEST_TURN_INFO;
				break;
			default:
				break;
			}
		}

	}

	private void handleTurnInfoResponse(VelvotixDiceGameLogicImpl logic, TurnInfoResponseVO response) {

		if (response != null) {
			switch (response.getResponseStatus()) {
			case SUCESS:
				// Status is set before processTurn runs, so any status change made during
				// processTurn is the one that remains.
				this.status = ClientStatus.WAITING_NEXT_REQUEST;
				logic.processTurn(response.getTurnVO());
				break;
			default:
				break;
			}
		}

	}

	private void handleInitServerObjResponse(MainGame game, VelvotixDiceGameLogicImpl logic, InitServerObjResponseVO response) {

		if (response != null) {
			switch (response.getResponseStatus()) {
			case SUCESS:
				this.status = ClientStatus.FINISHED_INIT;
				logic.setPlayerId(response.getPlayerId());
				logic.setLstPlayer(response.getLstPlayer());
				logic.setMap(response.getMap());
				logic.setSpawnPoint(response.getSpawnPoint());
				logic.setTableFile(response.getTableFile());
				logic.setLstAssets(response.getLstAssets());
				// Called last, after every field above has been set on logic.
				logic.loadAssets();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * listenToNextTurn and listenToTurnEnd both set REQUEST_TURN_INFO.
	 */
	public void listenToNextTurn() {

		this.status = ClientStatus.REQUEST_TURN_INFO;

	}

	public void listenToTurnEnd() {

		this.status = ClientStatus.REQUEST_TURN_INFO;

	}

	/**
	 * Apart from setStatus, this is the only method here that sets REQUEST_DICE_INFO.
	 */
	public void listenToNextRound() {

		this.status = ClientStatus.REQUEST_DICE_INFO;

	}

	public void waitForNextRequest() {

		this.status = ClientStatus.WAITING_NEXT_REQUEST;

	}

	public ClientStatus getStatus() {

		return status;

	}

	public void setStatus(ClientStatus status) {

		this.status = status;

	}
}
