package com.velvotix.games.server.response;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.velvotix.games.enums.ResponseStatus;
import com.velvotix.games.object.GameObject;
import com.velvotix.games.player.VelvotixDicePlayer;

/**
 * This response object contains all data required for starting the game.
 */
public class InitServerObjResponseVO {
	
	/**
	 * This is a response status
	 * @see ResponseStatus
	 */
	private ResponseStatus responseStatus;	
	
	/**
	 * This field describes id of local player.
	 */
	private Integer playerId;
	
	/**
	 * Asset file paths of all game objects, such as tables, chairs, avatars...
	 */
	private Array<String> lstAssets;
	
	/**
	 * This list is describing game participants
	 */
	private Array<VelvotixDicePlayer> lstPlayer;
	
	/**
	 * This list is describing map objects such as tables, chairs,
	 * and other decorations.
	 */
	private Array<GameObject> map;
	
	/**
	 * table file is a resource main (base) file path 
	 */
	private String tableFile;
	
	/**
	 * Spawn point sent with the start data. The getter returns this same Vector3, so mutating it
	 * changes the response.
	 */
	private Vector3 spawnPoint;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * All list fields are null until set, and the getters return the stored Arrays themselves, not
	 * copies.
	 */
	public Array<String> getLstAssets() {
		return lstAssets;
	}

	public void setLstAssets(Array<String> lstAssets) {
		this.lstAssets = lstAssets;
	}

	public Array<VelvotixDicePlayer> getLstPlayer() {
		return lstPlayer;
	}

	public void setLstPlayer(Array<VelvotixDicePlayer> lstPlayer) {
		this.lstPlayer = lstPlayer;
	}

	public Array<GameObject> getMap() {
		return map;
	}

	public void setMap(Array<GameObject> map) {
		this.map = map;
	}

	public Vector3 getSpawnPoint() {
		return spawnPoint;
	}

	public void setSpawnPoint(Vector3 spawnPoint) {
		this.spawnPoint = spawnPoint;
	}

	public String getTableFile() {
		return tableFile;
	}

	public void setTableFile(String tableFile) {
		this.tableFile = tableFile;
	}

	/**
	 * Null until set; it is boxed, so unboxing an unset id throws.
	 */
	public Integer getPlayerId() {
		return playerId;
	}

	public void setPlayerId(Integer playerId) {
		this.playerId = playerId;
	}

}
