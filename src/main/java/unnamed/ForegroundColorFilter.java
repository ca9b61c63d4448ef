/*
 * Palette filter that rejects colours with lightness of at least 0.95 or at most 0.05. It also
 * rejects hues from 10 to 37 with saturation up to 0.82 and allows the rest. For example, hsl {20,
 * 0.5, 0.5} is rejected.
 */
package unnamed;

final class ForegroundColorFilter implements Palette.Filter2 {
    private boolean isWarmHue(final float[] hsl) {
        final float hue = hsl[0];
        return hue >= 10 && hue <= 37 && hsl[1] <= 0.82f;
    }

    private boolean isBright(final float[] hsl) {
        return hsl[2] >= 0.95f;
    }

    @Override
    public boolean isAllowed(int rgb, float[] hsl) {
        return !isBright(hsl) && !isDark(hsl) && !isWarmHue(hsl);
    }

    private boolean isDark(final float[] hsl) {
        return hsl[2] <= 0.05f;
    }
}
