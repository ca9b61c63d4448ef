/*
 * Robolectric tests for the camera preview wrapper. Measuring it against an AT_MOST width of 400
 * and an EXACTLY height of 600 must give 400 by 400. A TextureView added after another child must
 * end up at index 0 with centred, wrap-content layout parameters.
 */
package com.cyvovel.ui.media;

import android.app.Application;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/**
 * The camera preview wrapper is square, and the camera's TextureView goes under the other
 * children, centred.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoundedPreviewWrapperTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test method, so each test gets its own wrapper with no
     * children.
     */
    private final RoundedPreviewWrapper wrapper = new RoundedPreviewWrapper(context);

    @Test
    public void measuresToTheSmallerSide() {
        wrapper.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));

        assertEquals(400, wrapper.getMeasuredWidth());
        assertEquals(400, wrapper.getMeasuredHeight());
    }

    @Test
    public void thePreviewGoesFirstAndCentred() {
        View overlay = new View(context);
        wrapper.addView(overlay);
        // The preview is added second on purpose. The index checks can then show that the wrapper
        // reorders it rather than keeping insertion order.
        TextureView preview = new TextureView(context);
        wrapper.addView(preview);

        assertSame(preview, wrapper.getChildAt(0));
        assertSame(overlay, wrapper.getChildAt(1));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) preview.getLayoutParams();
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.width);
    }
}
