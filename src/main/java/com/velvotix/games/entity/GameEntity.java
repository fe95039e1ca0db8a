/*
 * A model instance that measures its bounds once, at construction, and can skip drawing when it
 * lies outside the camera frustum. center, dimensions and radius are fixed from the model's
 * bounding box. render records the result of the last frustum test so that isFrustumVisible can
 * report it.
 */
package com.velvotix.games.entity;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.velvotix.games.utils.CameraUtils;

public class GameEntity extends ModelInstance{
	
	/**
	 * Static scratch box that every constructor reuses and overwrites.
	 */
	private static final BoundingBox bounds = new BoundingBox();
	public final Vector3 center = new Vector3();
	public final Vector3 dimensions = new Vector3();
	public final float radius;
	private Boolean isVisible = false;
	
	public GameEntity(Model model) {
		super(model);
        this.calculateBoundingBox(bounds);
        bounds.getCenter(center);
        bounds.getDimensions(dimensions);
        // Half the box diagonal: dimensions 2, 2, 1 give a length of 3 and a radius of 1.5.
        radius = dimensions.len() / 2f;
    }
	
	/**
	 * When withFrustum is false, the entity is always drawn and isVisible keeps its previous
	 * value.
	 */
	public void render(ModelBatch modelBatch, Environment env, Camera camera, Boolean withFrustum) {
		if (withFrustum) {
			isVisible = CameraUtils.isVisible(camera, this);
			if (isVisible)
				modelBatch.render(this, env);
		} else {
			modelBatch.render(this, env);
		}
	}
	
	public void render(Camera camera, ModelBatch modelBatch, Environment env) {
		this.render(modelBatch, env, camera, true);
	}
	
	/**
	 * Passes a null environment to the batch.
	 */
	public void render(Camera camera, ModelBatch modelBatch) {
		this.render(modelBatch, null, camera, true);
	}
	
	public Boolean isFrustumVisible() {
		return this.isVisible;
	}
	
	
}
