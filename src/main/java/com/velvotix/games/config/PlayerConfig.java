/*
 * Mutable holder for a player's look and starting pose: position, rotation, base model, sex, skin,
 * face and skin textures, colors, hat and name. Getters return the stored objects themselves, not
 * copies. A caller that changes a returned Vector3, Quaternion or Color therefore changes this
 * config. Primary and secondary colors fall back to Color.WHITE when unset; hat and skin colors
 * have no fallback.
 */
package com.velvotix.games.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.velvotix.games.enums.BaseModel;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.player.PlayerBaseSkin;

public class PlayerConfig {
	
	/**
	 * Both pose objects are reset in place by resetInitialPosRot.
	 */
	private Vector3		startingPosition;
	private Quaternion	startingRotation;
	private BaseModel	baseModel;
	private Sex			sex;
	private PlayerBaseSkin baseSkin;
	private Color		skinColor;
	private String		eyeTexture, mouthTexture, skinTexture;
	private String		skinPxmTexture;
	private Color		primaryColor, secondaryColor;
	private String		hatModel;
	private Color		hatColor;
	private String		name;
	
	public Vector3 getStartingPosition() {
		return startingPosition;
	}
	public void setStartingPosition(Vector3 startingPosition) {
		this.startingPosition = startingPosition;
	}
	public Quaternion getStartingRotation() {
		return startingRotation;
	}
	public void setStartingRotation(Quaternion startingRotation) {
		this.startingRotation = startingRotation;
	}
	public BaseModel getBaseModel() {
		return baseModel;
	}
	public void setBaseModel(BaseModel baseModel) {
		this.baseModel = baseModel;
	}
	public Sex getSex() {
		return sex;
	}
	public void setSex(Sex sex) {
		this.sex = sex;
	}
	public PlayerBaseSkin getBaseSkin() {
		return baseSkin;
	}
	public void setBaseSkin(PlayerBaseSkin baseSkin) {
		this.baseSkin = baseSkin;
	}
	public Color getSkinColor() {
		return skinColor;
	}
	public void setSkinColor(Color skinColor) {
		this.skinColor = skinColor;
	}
	public String getEyeTexture() {
		return eyeTexture;
	}
	public void setEyeTexture(String eyeTexture) {
		this.eyeTexture = eyeTexture;
	}
	public String getMouthTexture() {
		return mouthTexture;
	}
	public void setMouthTexture(String mouthTexture) {
		this.mouthTexture = mouthTexture;
	}
	public String getSkinTexture() {
		return skinTexture;
	}
	public void setSkinTexture(String skinTexture) {
		this.skinTexture = skinTexture;
	}
	public String getSkinPxmTexture() {
		return skinPxmTexture;
	}
	public void setSkinPxmTexture(String skinPxmTexture) {
		this.skinPxmTexture = skinPxmTexture;
	}
	/**
	 * When unset, returns the library's shared Color.WHITE instance, not a new Color.
	 */
	public Color getPrimaryColor() {
		return primaryColor == null ? Color.WHITE : primaryColor;
	}
	public void setPrimaryColor(Color primaryColor) {
		this.primaryColor = primaryColor;
	}
	public Color getSecondaryColor() {
		return secondaryColor == null ? Color.WHITE : secondaryColor;
	}
	public void setSecondaryColor(Color secondaryColor) {
		this.secondaryColor = secondaryColor;
	}
	public String getHatModel() {
		return hatModel;
	}
	public void setHatModel(String hatModel) {
		this.hatModel = hatModel;
	}
	public Color getHatColor() {
		return hatColor;
	}
	public void setHatColor(Color hatColor) {
		this.hatColor = hatColor;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Resets the existing objects instead of replacing them, so anything holding the same Vector3
	 * or Quaternion sees the reset. Both must have been set first, or this throws
	 * NullPointerException.
	 */
	public void resetInitialPosRot() {
		startingPosition.set(Vector3.Zero);
		startingRotation.idt();
	}

}
