/*
 * Pairs a rectangle with an integer weight, both fixed at construction.
 */
package com.cyvovel.camera.hardware;

import android.graphics.Rect;

public class CameraArea {

	public final Rect rect;

	public final int weight;

	public CameraArea(Rect rect, int weight) {
		this.rect = rect;
		this.weight = weight;
	}
}
