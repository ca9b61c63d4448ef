/*
 * Draws a voice-level display as five stacked sine lines with OpenGL ES 1.x. A loop thread,
 * started when the surface is created, calls step to recompute the samples and then requests a
 * render about every 16 ms. The GL thread then clears to the background colour and draws each line
 * from the vertex arrays. setVal sets a target that the amplitude eases toward, and show or hide
 * set the resting amplitude it settles back to.
 */
package com.cyvovel.ui.component.audio;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.LoopThread;

public class VoiceSinVisualizer extends GLSurfaceView {

  private VisualizerRenderer renderer;
  private FrameLoop renderThread;

  private float[] backgroundColor = new float[] { 0, 0, 1, 1 };
  private float[] lineColor = new float[] { 1, 0, 0, 1 };

  @Override public void setBackgroundColor(int color) {
    renderer.setBackgroundColor2(color);
  }

  public void setLineColor(int color) {
    renderer.setLineColor2(color);
  }

  public void setVal(float amp) {
    renderer.setVal2(amp);
  }

  /**
   * Rendering happens only on request (RENDERMODE_WHEN_DIRTY), so this thread is what drives
   * frames between surfaceCreated and surfaceDestroyed.
   */
  @Override public void surfaceCreated(SurfaceHolder holder) {
    super.surfaceCreated(holder);
    renderThread = new FrameLoop();
    renderThread.setRunning(true);
    renderThread.start();
  }

  @Override public void surfaceDestroyed(SurfaceHolder holder) {
    super.surfaceDestroyed(holder);
    renderThread.setRunning(false);
  }

  public VoiceSinVisualizer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VoiceSinVisualizer(Context context) {
    super(context);
    init();
  }

  private void init(){
    if (!isInEditMode()) {
      setZOrderMediaOverlay(true);
      renderer = new VisualizerRenderer();
      setRenderer(renderer);
      setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
  }

  public void show() {
    renderer.show();
  }

  public void hide() {
    renderer.hide();
  }

  private class FrameLoop extends LoopThread {

    int frameDelay;
    long startTime;
    long elapsed;

    @Override public void loop() {
      startTime = System.currentTimeMillis();
      renderer.step();
      requestRender();
      elapsed = System.currentTimeMillis() - startTime;
      // The budget is 16 ms less the time spent in step and requestRender: 5 ms of work gives an
      // 11 ms sleep, and 16 ms or more skips the sleep.
      frameDelay = (int) (16 - elapsed);
      if (frameDelay > 0) {
        try {
          Thread.sleep(frameDelay); // Limit rendering at 60fps
        } catch (InterruptedException e) {
        }
      }
    }
  }

  private class VisualizerRenderer implements Renderer {

    private WaveData waves;

    public VisualizerRenderer() {
      waves = new WaveData();
    }

    /**
     * easeAmplitude uses alpha as the floor the amplitude falls back to, so show keeps a resting
     * wave and hide lets the wave decay to flat.
     */
    public void show() {
      waves.alpha = 0.3f;
    }

    public void hide() {
      waves.alpha = 0f;
    }

    public void step() {
      waves.computeSamples();
    }

    @Override public void onDrawFrame(GL10 gl) {
      gl.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
      gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
      gl.glLoadIdentity();
      // Moves the wave 2.25 units back into the 45° perspective set in onSurfaceCreated, where its
      // x range of -1 to 0.95 spans about the view's width.
      gl.glTranslatef(0, 0, -2.25f);
      waves.draw(gl);
    }

    @Override public void onSurfaceChanged(GL10 gl, int width, int height) {
      gl.glViewport(0, 0, width, height);
    }

    @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      gl.glMatrixMode(GL10.GL_PROJECTION);
      GLU.gluPerspective(gl, 45.0f, 1, 0.1f, 100f);
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glEnable(GL10.GL_BLEND);
      gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      gl.glLineWidth(6f);
    }

    public void setBackgroundColor2(int color) {
      // Scales 8-bit channels to 0..1: 0x80FF0000 gives {1, 0, 0, 0.502}.
      backgroundColor = new float[] { Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f };
    }

    public void setLineColor2(int color) {
      // Keeps only red, green and blue, since drawLine takes each line's alpha from lineAlphas.
      lineColor = new float[] { Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f };
    }

    public void setVal2(float amp) {
      // The level is doubled and then clamped: 0.3 becomes 0.6, 0.7 becomes 1, and raw input under
      // 0.005 becomes 0.
      amp *= 2;
      if (amp > 1f) {
        amp = 1f;
      } else if (amp < 0.01) {
        amp = 0f;
      }
      waves.targetAmplitude = amp;
    }

    private class WaveData {

      private final int COMPONENTS = 3;
      private final int WAVES = 5;
      private final int POINTS = 40;

      private FloatBuffer buffers[];
      private ByteBuffer byteBuffer;

      public float alpha = 0.3f;
      private float[] lineAlphas;
      private float[] lineWidths;
      private float[] amplitudes;
      private float[][] samples;
      private float[][] vertices;
      private float amplitude;
      private float targetAmplitude;
      private float phase;
      private Interpolator interpolator;

      public WaveData() {
        // The five amplitudes scale one shared shape, and the last is negative, so that line
        // mirrors the others.
        samples = new float[WAVES][POINTS];
        vertices = new float[WAVES][POINTS * COMPONENTS];
        amplitudes = new float[] { 1f, 0.675f, 0.35f, 0.025f, -0.3f };
        lineAlphas = new float[] { 1f, 0.8f, 0.5f, 0.3f, 0.2f };
        lineWidths = new float[] { 1f, 0.4f, 0.4f, 0.4f, 0.4f };
        amplitude = 0.01f;
        targetAmplitude = 0f;
        phase = 0f;
        interpolator = new AccelerateDecelerateInterpolator();
        // One direct buffer of 40*3*4 = 480 bytes backs all five FloatBuffer views, so each view
        // must be filled just before its own draw call, as draw does.
        byteBuffer = ByteBuffer.allocateDirect(POINTS * COMPONENTS * 4); // 4 bytes per float
        byteBuffer.order(ByteOrder.nativeOrder());
        buffers = new FloatBuffer[WAVES];
        for (int i = 0; i < WAVES; i++) {
          buffers[i] = byteBuffer.asFloatBuffer();
        }
      }

      public void computeSamples() {
        easeAmplitude();
        float t = -1.0f;
        for (int j = 0, l = POINTS; j < l; j++) {
          // aa(x) = λ*(-x^2+1), y(x) = Amp*sin((2πf)x+p)
          final float point = (float) (interpolator.getInterpolation(amplitude) * 0.8f * 1.0f * Math.sin(t / 2f * 2 * Math.PI * 2 + phase));
          // The envelope 1 - t² is 0 at t = -1, 1 at t = 0 and about 0.0975 at the last point,
          // which pins both ends near the centre line.
          final float attenuation = -(t * t) + 1.0f;
          for (int i = 0; i < WAVES; i++) {
            samples[i][j] = amplitudes[i] * (point * attenuation);
          }
          t += 0.05f; // 20x points per line => iterate 0.05 per sample
        }
        phase += -0.15f; // Shift the phase by 0.15 radians per frame
        fillVertices();
      }

      public void easeAmplitude() { // "Bounce"
        // The amplitude rises 0.05 per frame; once it passes the target, the target becomes alpha
        // and the amplitude then falls 0.01 per frame to the alpha floor. With alpha 0.3 and
        // target 0.62 it reaches 0.65 after seven frames, then settles at 0.3 after about 35 more.
        if (amplitude < targetAmplitude) {
          amplitude += 0.05f;
          if (amplitude > targetAmplitude) {
            targetAmplitude = alpha;
          }
        } else {
          amplitude -= 0.01f; // Ease out at 0.01/V-Frame
          if (amplitude < alpha) {
            amplitude = alpha;
          }
        }
      }

      public void fillVertices() {
        // x advances in the same 0.05 steps as the samples, so vertex j/3 pairs with sample j/3,
        // and z stays 0.
        float t = -1f;
        int offset = 0;
        for (int j = 0, length = POINTS * COMPONENTS; j < length; j += 3) {
          if (j + 2 < length) {
            for (int i = 0; i < WAVES; i++) {
              vertices[i][j] = t;
              vertices[i][j + 1] = samples[i][offset];
              vertices[i][j + 2] = 0;
            }
            offset++;
          }
          t += 0.05f; // 20x points per line => iterate 0.05 per sample
        }
      }

      public FloatBuffer fillBuffer(FloatBuffer buffer, float array[]) {
        buffer.clear();
        buffer.put(array);
        buffer.position(0);
        return buffer;
      }

      public void draw(GL10 gl) {
        for (int i = 0; i < WAVES; i++) {
          float alphaValue = lineAlphas[i];
          float lineWidth = lineWidths[i];
          FloatBuffer buffer = buffers[i];
          fillBuffer(buffer, vertices[i]);
          drawLine(gl, alphaValue, lineWidth, buffer);
        }
      }

      private void drawLine(GL10 gl, float alphaValue, float lineWidth, FloatBuffer buffer) {
        gl.glColor4f(lineColor[0], lineColor[1], lineColor[2], alphaValue);
        // A width factor of 1 gives a 10 px front line, and 0.4 gives 4 px for the others.
        gl.glLineWidth(lineWidth * 10f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(COMPONENTS, GL10.GL_FLOAT, 0, buffer);
        gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, POINTS);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
      }

    }

  }

}
