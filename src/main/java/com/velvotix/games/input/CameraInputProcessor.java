package com.velvotix.games.input;

import com.badlogic.gdx.input.GestureDetector;
import com.velvotix.games.camera.GameCamera;

/**
 * This class extends the default gdx GestureDetector and sets the default constructor with our implementation of the
 * camera GestureListener.
 */
public class CameraInputProcessor extends GestureDetector {

	/**
	 * Constructor of the class
	 * 
	 * @param cam
	 *            - camera controlled by the gestures
	 */
	public CameraInputProcessor(GameCamera cam) {
		// Gestures go to CameraGestureListener; the detector keeps its default tap and fling
		// thresholds.
		super(new CameraGestureListener(cam));
	}
}
