package com.velvotix.games.input;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.velvotix.games.camera.GameCamera;

/**
 * Camera gestures of the game: a pan turns the camera, a pinch zooms its field of view. Every
 * other gesture returns false, so taps still reach the other input processors.
 */
public class CameraGestureListener extends GestureDetector.GestureAdapter {

	/**
	 * Degrees turned per pixel dragged.
	 */
	private static final float PAN_DEGREES_PER_PIXEL = 0.2f;

	private GameCamera cam;

	/**
	 * Field of view when the current pinch began; null between pinches.
	 */
	private Float pinchStartFov;

	public CameraGestureListener(GameCamera cam) {
		this.cam = cam;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// Yaw follows the horizontal drag and pitch the vertical one.
		Quaternion rotation = cam.getCamRotation();
		cam.setCamRotation(rotation.getYaw() - deltaX * PAN_DEGREES_PER_PIXEL,
				rotation.getPitch() - deltaY * PAN_DEGREES_PER_PIXEL, rotation.getRoll());
		return true;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		// Spreading the fingers narrows the field of view; resetFov brings it back.
		if (pinchStartFov == null) {
			pinchStartFov = cam.fieldOfView;
		}
		cam.fieldOfView = MathUtils.clamp(pinchStartFov * initialDistance / distance, 20f, 100f);
		cam.update();
		return true;
	}

	@Override
	public void pinchStop() {
		pinchStartFov = null;
	}
}
