/*
 * Lets the Universal Tween Engine read and write a GameCamera's values as float arrays, using the
 * POSITION and ROTATION type codes. getValues copies the current values out and returns how many
 * it filled. setValues writes tweened values back and refreshes the camera.
 */
package com.velvotix.games.camera;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Quaternion;

/**
 * Tween accessor to be used to tween camera values;
 * 
 *
 */
public class GameCameraAcessor implements TweenAccessor<GameCamera> {
	
    public static final int POSITION = 1;
    public static final int ROTATION = 2;

	@Override
	public int getValues(GameCamera cameraHandle, int tweenType, float[] returnValues) {
        // Three is also returned for unknown tween types, so the engine treats them as three-value
        // tweens.
        int returnValue = 3;
        Quaternion q;
        
        switch (tweenType) {
            case POSITION:
                returnValues[0] = cameraHandle.getCamPos().x;
                returnValues[1] = cameraHandle.getCamPos().y;
                returnValues[2] = cameraHandle.getCamPos().z;
                returnValue = 3;
                break;
            case ROTATION: 
            	// Rotation is read as the quaternion's four components x, y, z and w, so this case
            	// fills four slots and returns 4.
            	q = cameraHandle.getCamRotation();
            	returnValues[0] = q.x;
            	returnValues[1] = q.y;
            	returnValues[2] = q.z;
            	returnValues[3] = q.w;
            	returnValue = 4;
            	break;
            default:
                break;
        }
        
        return returnValue;
	}

	@Override
	public void setValues(GameCamera cameraHandle, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION:
            	// setCamPos stores the three values and calls update on the camera itself.
            	cameraHandle.setCamPos(newValues[0], newValues[1], newValues[2]);
                break;
            case ROTATION:
            	break;
            default:
                assert false;
                break;
        }
        
        cameraHandle.update();
        cameraHandle.update();
	}
}
