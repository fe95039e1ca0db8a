/*
 * Head meshes by asset path; only a cube head is defined.
 */
package com.velvotix.games.enums;

public enum HeadModel {
	
	CUBE("models/player/head/cube.g3db");
	
	private final String path;
	
	private HeadModel(String path) {
		this.path = path;
	}
	
	public String getPath() {
		return path;
	}
	
}
