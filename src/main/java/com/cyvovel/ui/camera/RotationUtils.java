/*
 * Combines zoomStep with adjustments taken from zoom and currentRotation into a rotation in
 * degrees.
 */
package com.cyvovel.ui.camera;

import android.view.Surface;

public class RotationUtils {

    public static int adjustRotation(int zoomStep, int zoom, int currentRotation, boolean currentMirrored) {
        switch (zoom) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90: {
                zoomStep -= 90;
                break;
            }
            case Surface.ROTATION_180:
                break;
            case Surface.ROTATION_270: {
                zoomStep += 90;
                break;
            }
        }

        // Example: zoomStep 270 with ROTATION_90 becomes 180, then 360, wrapped to 0; an
        // unmirrored currentRotation of 90 then gives 90. The last step is not wrapped, so 0 with
        // currentRotation 270 returns -90.
        zoomStep += 180;
        zoomStep %= 360;

        if (currentRotation == 90 && !currentMirrored) {
            zoomStep += 90;
        } else if (currentRotation == 270 && !currentMirrored) {
            zoomStep -= 90;
        }

        return zoomStep;
    }
}
