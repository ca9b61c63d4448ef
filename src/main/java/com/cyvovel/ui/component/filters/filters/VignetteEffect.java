/*
 * Tints the image edges on the GPU by mixing each pixel towards a fixed colour by a smoothstep of
 * its distance from a centre point. Centre, colour, start and end are set in the constructor, and
 * only intensity has a setter. onInit looks up all five uniform locations. onInitialized uploads
 * the stored values, so the fixed ones reach the shader only at that point.
 */
package com.cyvovel.ui.component.filters.filters;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Blends the vignette colour into the image towards the edges: nothing inside the start distance
 * from the centre, rising smoothly to the end distance, scaled by the intensity.
 */
public class VignetteEffect extends GPUImageFilter {
    /**
     * distance works in texture coordinates (0-1 on each axis), so start and end are in that unit.
     * Example: with start 0.3 and end 0.75, a pixel 0.5 from the centre gets a smoothstep of about
     * 0.42, which is then multiplied by intensity.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp vec2 center;\n"
            + "uniform lowp vec3 color;\n"
            + "uniform highp float start;\n"
            + "uniform highp float end;\n"
            + "uniform highp float intensity;\n"
            + "void main() {\n"
            + "  lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  highp float d = distance(textureCoordinate, center);\n"
            + "  highp float amount = smoothstep(start, end, d) * intensity;\n"
            + "  gl_FragColor = vec4(clamp(mix(source.rgb, color, amount), 0.0, 1.0), source.a);\n"
            + "}";

    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;
    /**
     * The default is 0, so the vignette stays invisible until setIntensity gives it a positive
     * value.
     */
    private float intensity;
    private int centerLocation;
    private int colorLocation;
    private int startLocation;
    private int endLocation;
    private int intensityLocation;

    public VignetteEffect(PointF center, float[] color, float start, float end) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "color");
        startLocation = GLES20.glGetUniformLocation(getProgram(), "start");
        endLocation = GLES20.glGetUniformLocation(getProgram(), "end");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setPoint(centerLocation, center);
        setFloatVec3(colorLocation, color);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
        setIntensity(intensity);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }
}
