/*
 * Checks the three ways AnimParams gets a pose. One constructor takes rotation and scale first and
 * x and y last. Another takes x, y, rotation and scale in that order. A third copies position,
 * rotation and horizontal scale from a View, and updateFrom re-reads that view later.
 */
package com.cyvovel.ui.component.overlay;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The overlay rest poses: the centred pose, a pose from data and one read off a view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimParamsTest {

    @Test
    public void theCentredPoseTakesRotationAndScaleFirst() {
        // The two int literals at the end select this overload over the four-float one used below,
        // so 0.0 becomes the rotation, 1.0 the scale, and 340 and 910 become x and y.
        AnimParams params = new AnimParams(0.0f, 1.0f, 340, 910);
        assertEquals(340f, params.x, 0f);
        assertEquals(910f, params.y, 0f);
        assertEquals(0f, params.rotation, 0f);
        assertEquals(1f, params.scale, 0f);
    }

    @Test
    public void aDataPoseKeepsItsOrder() {
        AnimParams params = new AnimParams(10f, 20f, 45f, 2f);
        assertEquals(10f, params.x, 0f);
        assertEquals(20f, params.y, 0f);
        assertEquals(45f, params.rotation, 0f);
        assertEquals(2f, params.scale, 0f);
    }

    @Test
    public void aViewPoseFollowsTheView() {
        View view = new View(RuntimeEnvironment.application);
        view.setX(5f);
        view.setY(7f);
        view.setRotation(30f);
        view.setScaleX(1.5f);
        // Only scaleX was set on the view, and it is read as the single scale.
        AnimParams params = new AnimParams(view);
        assertEquals(5f, params.x, 0f);
        assertEquals(30f, params.rotation, 0f);
        assertEquals(1.5f, params.scale, 0f);

        view.setY(9f);
        // The constructor took a snapshot, so the later setY shows up only after updateFrom reads
        // the view again.
        params.updateFrom(view);
        assertEquals(9f, params.y, 0f);
    }
}
