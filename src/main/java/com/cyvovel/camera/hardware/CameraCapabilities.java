/*
 * Mutable holder for what a camera supports: a zoom flag, limit and ratios, picture, preview and
 * video sizes, and focus and flash values.
 */
package com.cyvovel.camera.hardware;

import java.util.List;

public class CameraCapabilities {

	public boolean isZoomSupported;

	public int maxZoom;

	public List<Integer> zoomRatios;

	public List<CameraSize> pictureSizes;

	public List<CameraSize> previewSizes;

	public List<CameraSize> videoSizes;

	public List<String> supportedFocusValues;

	public List<String> supportedFlashValues;
}
