package com.velvotix.games.camera;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.velvotix.games.enums.CameraMode;
import com.velvotix.games.utils.CameraUtils;

/**
 * Camera to be used in game
 * It's a camera with rotation and position set by tween
 * 
 *
 */
public class GameCamera extends PerspectiveCamera {

	private Tween tween;
	private Vector3 camPos = new Vector3();
	private Vector3 target;
	private CameraMode cameraMode;
	private Quaternion camRotation = new Quaternion();
	private Quaternion camRotationTo = new Quaternion();
	private Interpolation interpolation;
	private Float camRotationSpeed;
	private Float defaultFov;
	private Boolean paused = false;
	
	/**
	 * Constructor
	 * 
	 * @param fieldOfViewY - field of view
	 * @param viewportWidth - screen width
	 * @param viewportHeight - screen height
	 */
	public GameCamera(float fieldOfViewY, float viewportWidth, float viewportHeight) {
		super(fieldOfViewY, viewportWidth, viewportHeight);
		defaultFov = fieldOfViewY;
		this.setCameraMode(CameraMode.FREE);
		camRotationSpeed = 0.1f;
		interpolation = Interpolation.smoother;
		this.target = new Vector3();
	}
	
	public void resetFov() {
		this.fieldOfView = this.defaultFov;
	}
	
	/**
	 * Updates the camera position if ordered to
	 */
	@Override
	public void update() {
		// A null paused flag counts as not paused. While paused, position, rotation and matrices
		// all stay frozen.
		if (this.paused == null || !this.paused) {
			// Position is copied from camPos each update, so tweens that write camPos move the
			// camera.
			if (this.camPos != null)
				this.position.set(this.camPos.x, this.camPos.y, this.camPos.z);
		
			//Updates rotation according to look at
			if (this.cameraMode == CameraMode.LOOK_AT) {
				// LOOK_AT is one-shot: it only sets the target rotation and drops back to FREE,
				// and the turn eases in over later updates.
				this.camRotationTo = CameraUtils.rotationLookAtVector(this, target);
				this.cameraMode = CameraMode.FREE;
			}
		
			//updates rotation
			if (this.camRotation != null && this.camRotationTo != null) {
				// The step is a fixed fraction per call, not per second. With smoother at 0.1 it
				// is about 0.0086, so each update closes roughly 0.86% of the remaining angle.
				this.camRotation.slerp(this.camRotationTo, 
						this.interpolation.apply(this.camRotationSpeed));
				// Direction and up are reset first so the rotation is absolute and does not pile
				// up across frames.
				this.direction.set(0, 0, -1);
				this.up.set(0, 1, 0);
				this.rotate(this.camRotation);
			}
		
			this.update(true);
		}
	}

	/**
	 * @return the camPos
	 */
	public Vector3 getCamPos() {
		return camPos;
	}

	/**
	 * @param x 
	 * @param y 
	 * @param z 
	 */
	public void setCamPos(Float x, Float y, Float z) {
		this.camPos.set(x, y, z);
		this.update();
	}

	/**
	 * @return the camRotation
	 */
	public Quaternion getCamRotation() {
		return camRotation;
	}

	/**
	 * @param yaw - yaw of rotation
	 * @param pitch - pitch of rotation
	 * @param roll - roll of rotation
	 */
	public void setCamRotation(float yaw, float pitch, float roll) {
		this.camRotation.setEulerAngles(yaw, pitch, roll);
		// Setting the target too makes the camera snap here instead of easing back to an old
		// target.
		this.camRotationTo.setEulerAngles(yaw, pitch, roll);
		this.update();
	}

	/**
	 * @return the tween
	 */
	public Tween getTween() {
		return tween;
	}

	public void killAllTween() {
		if (this.tween != null)
			tween.kill();
	}
	
	@Override
	public void lookAt(float x, float y, float z) {
		// Overridden so lookAt eases toward the point over later updates rather than snapping.
		this.target.set(x, y, z); 
		this.cameraMode = CameraMode.LOOK_AT;
		this.update();
	}
	
	/**
	 * @param tween the tween to set
	 */
	public void setTween(Tween tween) {
		this.tween = tween;
	}

	public void setCameraMode(CameraMode cameraMode) {
		this.cameraMode = cameraMode;
	}
	
	public CameraMode getCameraMode() {
		return cameraMode;
	}

	public void rotateTo(Float yaw, Float pitch, Float roll) {
		// Only the target changes; update() eases the current rotation toward it.
		this.camRotationTo.setEulerAngles(yaw, pitch, roll);
	}

	public Boolean getPaused() {
		return paused;
	}

	public void setPaused(Boolean paused) {
		this.paused = paused;
	}
	
}
