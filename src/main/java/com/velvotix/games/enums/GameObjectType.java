/*
 * Kinds of scene object: mesh, camera, lamp or empty.
 */
package com.velvotix.games.enums;

public enum GameObjectType {
	MESH, CAMERA, LAMP, EMPTY
}
