/*
 * Contract for a positioned, rotatable entity that also reports a separate head position.
 */
package com.velvotix.games.interfaces;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public interface Player {

	public Vector3 getHeadPosition();
	public Vector3 getPosition();
	public void setPosition(Vector3 position);
	public Quaternion getRotation();
	public void setRotation(Quaternion rotation);

}
