/*
 * Maps each base player body to its .g3db asset path. getBySex returns BASE for MALE, BASE_FEMALE
 * for FEMALE, and null for any other Sex value.
 */
package com.velvotix.games.enums;

public enum BaseModel {
	BASE("models/player/base/base.g3db"),
	BASE_FEMALE("models/player/base/base_female.g3db");
	
	private final String path;
	
	private BaseModel(String path) {
		this.path = path;
	}
	
	public String getPath() {
		return path;
	}
	
	public static BaseModel getBySex(Sex sex) {
		BaseModel baseModel = null;
		switch (sex) {
		case MALE:
			baseModel = BASE;
			break;

		case FEMALE:
			baseModel = BASE_FEMALE;
			break;
		}
		
		return baseModel;
		
	}
}
