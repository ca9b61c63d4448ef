/*
 * Desaturates an image on the GPU by mixing each pixel towards its luminance grey by the stored
 * amount, leaving alpha as it is. onInit finds the amount uniform, and onInitialized uploads the
 * stored value, so an amount set before the program is built still applies.
 */
package com.cyvovel.ui.component.filters.filters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Takes colour away towards grey by an amount: 0 keeps the colours, 1 gives a greyscale image
 * (Rec. 709 luminance).
 */
public class SaturationFilter extends GPUImageFilter {
    /**
     * Example: pure red (1, 0, 0) has luminance 0.2125, so amount 0.5 gives about (0.606, 0.106,
     * 0.106).
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float amount;\n"
            + "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp float luminance = dot(color.rgb, luminanceWeighting);\n"
            + "  gl_FragColor = vec4(mix(color.rgb, vec3(luminance), amount), color.a);\n"
            + "}";

    /**
     * Starts at 0, which leaves the colours unchanged until setSaturation is called.
     */
    private float amount;
    private int amountLocation;

    public SaturationFilter() {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        amountLocation = GLES20.glGetUniformLocation(getProgram(), "amount");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setSaturation(amount);
    }

    /** The amount of grey, 0 to 1. */
    public void setSaturation(float amount) {
        this.amount = amount;
        setFloat(amountLocation, amount);
    }
}
