/*
 * Provides color and drawable helpers for theming buttons: it reads colors and drawables from the
 * theme, makes colors translucent or lighter, formats them as hex, and gives a view a rounded,
 * ripple-backed background. Lightening goes through HSL: rgbToHsl splits a color into hue,
 * saturation and lightness, lighten raises the lightness, and hslToRgb rebuilds the color using
 * hueToRgb for each channel. All helpers live in the companion and keep no state between calls.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.view.View
import com.cyvovel.common.android.getThemeColor
import com.cyvovel.pro.R

open class ButtonColorizer {

    companion object ColorHelper {
        @ColorInt
        fun resolveAttrColor(context: Context, @AttrRes colorAttrRes: Int): Int {
            return context.getThemeColor(colorAttrRes)
        }

        /**
         * Returns null when the theme does not define the attribute; the finally block recycles
         * the typed array even if reading the drawable throws.
         */
        fun getThemeDrawable(context: Context, @AttrRes drawableAttrRes: Int): Drawable? {
            val typedValue = context.obtainStyledAttributes(intArrayOf(drawableAttrRes))
            try {
                return typedValue.getDrawable(0)
            } finally {
                typedValue.recycle()
            }

        }

        /**
         * Keeps the red, green and blue values but replaces any alpha with 80 out of 255.
         */
        fun toTranslucent(color: Int): Int {
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            val alpha = 80
            return Color.argb(alpha, red, green, blue)
        }

        /**
         * Pure red (255, 0, 0) has lightness 0.5, which becomes 0.7 and comes back as roughly
         * (255, 102, 102).
         */
        @ColorInt
        fun lighten(@ColorInt color: Int): Int {
            val hsl = rgbToHsl(color)
            hsl[2] += 0.2f
            // The clamp keeps lightness within 0..1, so a color that is already white stays white
            // instead of overflowing.
            hsl[2] = Math.max(0f, Math.min(hsl[2], 1f))
            return hslToRgb(hsl)
        }

        /**
         * Converts hue, saturation and lightness (each in 0..1) back to an RGB color.
         */
        @ColorInt
        private fun hslToRgb(hsl: FloatArray): Int {
            val h = hsl[0]
            val s = hsl[1]
            val l = hsl[2]

            val r: Float
            val g: Float
            val b: Float
            if (s == 0.0f) {
                r = l
                g = l
                b = l
            } else {
                // Uses the standard HSL formula, where q and p are the upper and lower channel
                // bounds; for red lightened to 0.7 with saturation 1, q is 1.0 and p is 0.4.
                val q = if (l < 0.5f) (1 + s) * l else l + s - s * l
                val p = 2 * l - q
                r = hueToRgb(p, q, h + 1.0f / 3.0f)
                g = hueToRgb(p, q, h)
                b = hueToRgb(p, q, h - 1.0f / 3.0f)
            }

            // Channels are truncated rather than rounded, so a round trip can lose one step per
            // channel.
            return Color.rgb((r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt())
        }

        /**
         * Writes hue, saturation and lightness (each in 0..1) of the color into [outHsl].
         */
        private fun rgbToHsl(@ColorInt color: Int, outHsl: FloatArray = FloatArray(3)): FloatArray {
            val r = Color.red(color) / 255f
            val g = Color.green(color) / 255f
            val b = Color.blue(color) / 255f
            val c = Math.max(r, Math.max(g, b))
            val m = Math.min(r, Math.min(g, b))
            val sum = c + m
            outHsl[2] = sum / 2

            if (c == m) {
                outHsl[1] = 0.0f
                outHsl[0] = outHsl[1]
            } else {
                val d = c - m
                // The denominator depends on which side of 0.5 the lightness falls, so saturation
                // stays within 0..1 for both dark and light colors.
                outHsl[1] = d / if (outHsl[2] > 0.5f) 2.0f - c - m else sum
                if (c == r) {
                    // Adding 6 when green is below blue keeps the hue non-negative for
                    // red-dominant colors before it is divided by 6.
                    outHsl[0] = (g - b) / d + (if (g < b) 6 else 0)
                } else if (c == g) {
                    outHsl[0] = (b - r) / d + 2
                } else if (c == b) {
                    outHsl[0] = (r - g) / d + 4
                }
                outHsl[0] /= 6.0f
            }
            return outHsl
        }

        fun toHexString(@ColorInt color: Int): String {
            // Masks off the alpha and prints six uppercase hex digits, so 0xFF336699 becomes
            // "#336699".
            return String.format("#%06X", 0xFFFFFF and color)
        }

        /**
         * Replaces the view's existing background with the given color, using the normal button
         * corner radius and the theme's highlight color for the ripple.
         */
        fun setRippleBackground(view: View, color: Int) {
            val drawable = GradientDrawable()
            drawable.cornerRadius = view.context.resources.getDimensionPixelSize(R.dimen.normal_button_corner_radius).toFloat()
            drawable.setColor(color)
            val colorControlHighlight = resolveAttrColor(view.context, android.R.attr.colorControlHighlight)
            view.background = RippleDrawable(ColorStateList.valueOf(colorControlHighlight), drawable, null)
        }

        /**
         * Converts part of the HSL color to RGB.
         */
        private fun hueToRgb(p: Float, q: Float, t: Float): Float {
            var t = t
            // Wraps t back into 0..1 first, because callers offset the hue by ±1/3.
            if (t < 0) t += 1.0f
            if (t > 1) t -= 1.0f
            if (t < 1.0f / 6.0f) return p + (q - p) * 6.0f * t
            if (t < 1.0f / 2.0f) return q
            if (t < 2.0f / 3.0f) return p + (q - p) * (2.0f / 3.0f - t) * 6.0f
            return p
        }
    }
}
