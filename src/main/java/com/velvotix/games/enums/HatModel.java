/*
 * Hat and hair choices, each mapped to a .g3db path except BALD, whose value is the plain string
 * bald rather than a file path. nextModel and previousModel step through the list and wrap around
 * at each end. getFromString maps a stored string back to its constant.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public enum HatModel {
	
	BALD("bald"),
	HAT_1("models/hat/hat1.g3db"), 
	ST_PATRIC("models/hat/st_patric.g3db"),
	FEMALE_HAIR_1("models/hat/f_hair_1.g3db"),
	FEMALE_HAIR_2("models/hat/f_hair_2.g3db")
	;

	static final Array<HatModel>	HAT_MODELS	= new Array<HatModel>(HatModel.values());
	String						hatModel;

	private HatModel(String hatModel) {
		this.hatModel = hatModel;
	}
	
	public String getHatModel() {
		return hatModel;
	}
	
	public HatModel nextModel() {
		return ordinal() < values().length - 1 ? values()[ordinal() + 1] : values()[0];
	}
	
	public HatModel previousModel() {
		return ordinal() > 0 ? values()[ordinal() - 1] : values()[values().length - 1];
	}
	
	/**
	 * Returns null for an unknown or null string, because equals is called on the stored value.
	 */
	public static HatModel getFromString(String hatModelString) {
		Iterator<HatModel> iterator = HAT_MODELS.iterator();
		while (iterator.hasNext()) {
			HatModel hatModel = iterator.next();
			if (hatModel.getHatModel().equals(hatModelString)) {
				return hatModel;
			}
		}
		return null;
	}
	
	public static Array<HatModel> getHatModels() {
		return HAT_MODELS;
	}

	
}
