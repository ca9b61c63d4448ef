package com.cyvovel.ui.camera;

import android.view.Surface;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The GIF frame rotation is the camera angle turned by the display rotation, then by half a turn,
 * then by a quarter turn for an unmirrored 90 or 270 frame.
 */
public class RotationUtilsTest {

    @Test
    public void displayRotationTurnsTheCameraAngleByHalfATurn() {
        assertEquals(90, RotationUtils.adjustRotation(270, Surface.ROTATION_0, 0, false));
        assertEquals(0, RotationUtils.adjustRotation(270, Surface.ROTATION_90, 0, false));
        assertEquals(90, RotationUtils.adjustRotation(270, Surface.ROTATION_180, 0, false));
        // 270 + 90 + 180 = 540, and 540 % 360 = 180.
        assertEquals(180, RotationUtils.adjustRotation(270, Surface.ROTATION_270, 0, false));
    }

    @Test
    public void unmirroredSidewaysFramesTurnAQuarterMore() {
        assertEquals(90, RotationUtils.adjustRotation(270, Surface.ROTATION_90, 90, false));
        assertEquals(-90, RotationUtils.adjustRotation(270, Surface.ROTATION_90, 270, false));
    }

    @Test
    public void mirroredFramesKeepTheAngle() {
        assertEquals(0, RotationUtils.adjustRotation(270, Surface.ROTATION_90, 90, true));
        assertEquals(0, RotationUtils.adjustRotation(270, Surface.ROTATION_90, 270, true));
    }
}
