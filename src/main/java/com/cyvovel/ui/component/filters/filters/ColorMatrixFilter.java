/*
 * Tints an image on the GPU by adding a scaled RGB shift to each pixel and clamping to 0-1,
 * leaving alpha as it is. The shift and the intensity are kept in fields so they can be set before
 * the program is built. onInit finds both uniform locations, and onInitialized uploads the stored
 * values.
 */
package com.cyvovel.ui.component.filters.filters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Shifts the red, green and blue channels by the colour shift scaled by the intensity: intensity 0
 * keeps the image, 1 adds the whole shift.
 */
public class ColorMatrixFilter extends GPUImageFilter {
    /**
     * Example: a red shift of 0.2 at intensity 0.5 adds 0.1 to red, so a red of 0.95 clamps to
     * 1.0.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp vec3 colorShift;\n"
            + "uniform lowp float intensity;\n"
            + "void main() {\n"
            + "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  gl_FragColor = vec4(clamp(color.rgb + colorShift * intensity, 0.0, 1.0), color.a);\n"
            + "}";

    /**
     * The default shift is zero, so with the default intensity of 0 the filter leaves the image
     * unchanged.
     */
    private float[] colorShift = {0f, 0f, 0f};
    private float intensity;
    private int colorShiftLocation;
    private int intensityLocation;

    public ColorMatrixFilter() {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        colorShiftLocation = GLES20.glGetUniformLocation(getProgram(), "colorShift");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setColorShift(colorShift);
        setIntensity(intensity);
    }

    /** Red, green and blue shifts, each -1 to 1. */
    public void setColorShift(float[] colorShift) {
        this.colorShift = colorShift;
        setFloatVec3(colorShiftLocation, colorShift);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }
}
