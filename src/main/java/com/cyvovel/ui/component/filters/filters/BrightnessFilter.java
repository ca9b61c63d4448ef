/*
 * Brightens or darkens an image on the GPU by scaling RGB with one uniform, leaving alpha as it
 * is. The factor is kept in a field so it can be set before the GL program exists. onInit looks up
 * the uniform location, and onInitialized uploads the stored factor.
 */
package com.cyvovel.ui.component.filters.filters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Multiplies the colour channels by a factor: 1 keeps the image, 0.6 darkens it by 40%. */
public class BrightnessFilter extends GPUImageFilter {
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float brightness;\n"
            + "void main() {\n"
            + "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  gl_FragColor = vec4(color.rgb * brightness, color.a);\n"
            + "}";

    private float brightness;
    private int brightnessLocation;

    public BrightnessFilter() {
        this(1f);
    }

    public BrightnessFilter(float brightness) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
        this.brightness = brightness;
    }

    @Override
    public void onInit() {
        super.onInit();
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setBrightness(brightness);
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        // The field keeps the value so that onInitialized can upload it again once the location is
        // known.
        setFloat(brightnessLocation, brightness);
    }
}
