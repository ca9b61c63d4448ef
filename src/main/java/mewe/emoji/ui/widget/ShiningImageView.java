/*
 * ImageView that plays a shine effect. applyShineColors draws the current drawable into a bitmap
 * and derives two colors from it with Palette. showShine then adds a full-screen ShiningRingView
 * with those colors over the activity content and scales this view in a short bounce. Everything
 * that touches the content root is skipped when the view was not created with an Activity context.
 */
package mewe.emoji.ui.widget;

import mewe.emoji.R;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;


public class ShiningImageView extends android.support.v7.widget.AppCompatImageView {
    private Activity activity;

    public ShiningImageView(Context context) {
        super(context);

        init(context);
    }

    public ShiningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ShiningImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Any other Context leaves activity null, which turns showShine and removeShine into
        // no-ops.
        if (context instanceof Activity) {
            activity = (Activity)context;
        }

        grayColor = ContextCompat.getColor(context, R.color.app_gray);
        yellowColor = ContextCompat.getColor(context, R.color.app_yellow);
    }

    void removeShine(View view) {
        if (activity != null) {
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            decor.removeView(view);
        }
    }

    private void startShineAnimation() {
        // Keyframes are evenly spaced over 500 ms after a 180 ms delay: scale 0.4, then 1 at about
        // 167 ms, 0.9 at about 333 ms, and 1 at the end.
        ValueAnimator shineAnim = ValueAnimator.ofFloat(0.4f, 1f, 0.9f, 1f);
        shineAnim.setInterpolator(new LinearInterpolator());
        shineAnim.setDuration(500L);
        shineAnim.setStartDelay(180L);

        invalidate();

        shineAnim.addUpdateListener(animation -> {
            setScaleX((Float) animation.getAnimatedValue());
            setScaleY((Float) animation.getAnimatedValue());
        });

        shineAnim.start();
    }

    public void applyShineColors() {
        Rect bounds = this.getDrawable().getBounds();
        // The drawable must exist and have non-empty bounds, since createBitmap rejects a zero
        // width or height.
        Bitmap b = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        this.getDrawable().draw(c);

        // Palette runs in the background and calls back later.
        new Palette.Builder(b).generate(palette -> {
            // Each getter returns 0 when its swatch is missing, and the checks below treat 0 as
            // absent.
            int dominantColor = palette.getDominantColor(0);
            int darkVibrantColor = palette.getDarkVibrantColor(0);
            int darkMutedColor = palette.getDarkMutedColor(0);
            int lightMutedColor = palette.getLightMutedColor(0);

            int lightVibrantColor = palette.getLightVibrantColor(0);
            int vibrantColor = palette.getVibrantColor(0);
            int mutedColor = palette.getMutedColor(0);

            // This is computed from the original values, before mutedColor and darkVibrantColor
            // are replaced below.
            boolean dominantInComboList = lightVibrantColor == dominantColor || vibrantColor == dominantColor || mutedColor == dominantColor;

            if (vibrantColor != 0) {
                mutedColor = vibrantColor;
            } else {
                if (mutedColor == 0) {
                    mutedColor = lightVibrantColor;
                }
            }

            if (darkMutedColor != 0) {
                darkVibrantColor = darkMutedColor;
            } else {
                if (lightMutedColor != 0) {
                    darkVibrantColor = lightMutedColor;
                }
            }

            // When the dominant color is among those swatches, the two roles swap. Example:
            // vibrant V equals the dominant color and dark muted D is present, giving light D and
            // dark V.
            int light = dominantInComboList ? darkVibrantColor : mutedColor;
            int dark = dominantInComboList ? mutedColor : darkVibrantColor;

            // A zero after the swap falls back to yellow for light and gray for dark. An empty
            // palette yields both fallbacks, because 0 then matches the dominant value of 0.
            if (light == 0) {
                light = yellowColor;
            }

            if (dark == 0) {
                dark = grayColor;
            }
            showShine(light, dark);
        });
    }

    private int grayColor;
    private int yellowColor;

    private void showShine(int color1, int color2) {
        if (activity != null) {
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);

            ShiningRingView starRing = new ShiningRingView(activity, this, color1, color2);
            decor.addView(starRing, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            startShineAnimation();
        }
    }
}
