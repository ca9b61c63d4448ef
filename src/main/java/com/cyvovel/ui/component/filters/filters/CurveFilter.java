/*
 * Applies a three-segment tone curve to every colour channel and blends it with the original by
 * intensity. setPoints scales the 0-255 control points to 0-1 for one vec4 uniform. onInit finds
 * the locations, and onInitialized uploads the stored points and intensity again.
 */
package com.cyvovel.ui.component.filters.filters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A tone curve on all channels: straight lines through (0, 0), the two control points and
 * (255, 255), blended in by the intensity (0 keeps the image, 1 applies the whole curve).
 */
public class CurveFilter extends GPUImageFilter {
    /**
     * step(points.x, v) switches from the low segment to the mid segment at x1, and step(points.z,
     * v) switches to the high segment at x2. The max(..., 0.001) guards keep a zero-width segment
     * from dividing by zero. Example: points (64, 32, 192, 224) give x1 0.25 and y1 0.125, so v
     * 0.2 maps to 0.2 * 0.125 / 0.25 = 0.1.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec4 points;\n"
            + "uniform lowp float intensity;\n"
            + "void main() {\n"
            + "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  highp vec3 v = color.rgb;\n"
            + "  highp vec3 low = v * points.y / max(points.x, 0.001);\n"
            + "  highp vec3 mid = points.y + (v - points.x) * (points.w - points.y) / max(points.z - points.x, 0.001);\n"
            + "  highp vec3 high = points.w + (v - points.z) * (1.0 - points.w) / max(1.0 - points.z, 0.001);\n"
            + "  highp vec3 curve = mix(mix(low, mid, step(points.x, v)), high, step(points.z, v));\n"
            + "  gl_FragColor = vec4(mix(v, clamp(curve, 0.0, 1.0), intensity), color.a);\n"
            + "}";

    /**
     * The defaults (0, 0) and (1, 1) trace the identity line.
     */
    private float[] points = {0f, 0f, 1f, 1f};
    private float intensity;
    private int pointsLocation;
    private int intensityLocation;

    public CurveFilter() {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        pointsLocation = GLES20.glGetUniformLocation(getProgram(), "points");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloatVec4(pointsLocation, points);
        setIntensity(intensity);
    }

    /** The control points as x1, y1, x2, y2 on the 0-255 scale, x1 below x2. */
    public void setPoints(float[] controlPoints) {
        points = new float[4];
        for (int i = 0; i < 4; i++) {
            // controlPoints needs at least four entries; fewer throw
            // ArrayIndexOutOfBoundsException.
            points[i] = controlPoints[i] / 255f;
        }
        setFloatVec4(pointsLocation, points);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }
}
