package com.velvotix.games.object;

import com.velvotix.games.enums.GameObjectType;

/**
 * One object of a map file, read by libGDX Json; the field names are the keys of the file.
 * Rotations are in radians.
 */
public class GameObject {

	private String name;
	private GameObjectType type;
	private Float location_x, location_y, location_z;
	private Float rotation_x, rotation_y, rotation_z;
	private Float scale_x, scale_y, scale_z;
	private Boolean spawn;

	public String getName() {
		return name;
	}

	public GameObjectType getType() {
		return type;
	}

	public Float getLocation_x() {
		return location_x;
	}

	public Float getLocation_y() {
		return location_y;
	}

	public Float getLocation_z() {
		return location_z;
	}

	public Float getRotation_x() {
		return rotation_x;
	}

	public Float getRotation_y() {
		return rotation_y;
	}

	public Float getRotation_z() {
		return rotation_z;
	}

	public Float getScale_x() {
		return scale_x;
	}

	public Float getScale_y() {
		return scale_y;
	}

	public Float getScale_z() {
		return scale_z;
	}

	public Boolean getSpawn() {
		return spawn;
	}
}
