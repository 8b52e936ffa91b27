/*
 * Provides a base OpenGL ES 2.0 view that is its own renderer and draws only when asked. The
 * constructor fills two direct float buffers with a quad and texture coordinates. updateBuffers
 * later rewrites those buffers to fit the image into the view according to scaleType, using the
 * imageWidth and imageHeight that subclasses set. Subclasses call super.onDrawFrame to clear the
 * frame and then draw with filterProgram and these buffers. setFilter replaces filterProgram on
 * the GL thread, and onSurfaceChanged keeps the filter's size in step with the surface.
 */
package com.calculator.velrevel.soldemex.imageengine;

import galbetor.GpuFilter;
import galbetor.MagiFilterFactory;
import galbetor.TextureCoords;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.calculator.velrevel.soldemex.filter.MagiFilterType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class MagiGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {

  /**
   * The view size is stored by onSurfaceChanged; the image size must be set by a subclass before
   * updateBuffers runs.
   */
  protected int viewWidth;
  protected int viewHeight;
  protected int imageWidth;
  protected int imageHeight;
  protected GpuFilter filterProgram;
  /**
   * -1 means no image texture has been uploaded yet.
   */
  protected int textureId = -1;

  protected final FloatBuffer vertexBuffer;
  protected final FloatBuffer textureBuffer;
  protected ScaleType scaleType = ScaleType.FIT_XY;

  public MagiGLSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Four bytes per float, in direct native-order memory, so GL can read the buffer outside the
    // Java heap.
    vertexBuffer = ByteBuffer.allocateDirect(TextureCoords.VERTEX_COORDS.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();

    ((Buffer) vertexBuffer.put(TextureCoords.VERTEX_COORDS)).position(0);

    textureBuffer = ByteBuffer.allocateDirect(TextureCoords.TEXTURE_COORDS.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();

    float[] TEXTURE_NO_ROTATION = TextureCoords.getTextureCoords(180, true, true);
    ((Buffer) textureBuffer.put(TEXTURE_NO_ROTATION)).position(0);

    // The ES 2.0 context version must be requested before setRenderer; with RENDERMODE_WHEN_DIRTY
    // a frame is drawn only after requestRender.
    setEGLContextClientVersion(2);
    setRenderer(this);
    setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

  }

  /**
   * Moves an edge coordinate inward by the trim: exactly 0 becomes textureTrimmed and any other
   * value becomes 1 - textureTrimmed, so a 0..1 pair becomes trim..1-trim.
   */
  private float flipCoordinate(float t, float textureTrimmed) {
    return t == 0.0f ? textureTrimmed : 1.0f - textureTrimmed;
  }

  protected void updateBuffers(int rotation, boolean flipHorizontal, boolean flipVertical) {
    float[] textCoords = TextureCoords.getTextureCoords(rotation, flipHorizontal, flipVertical);
    float[] vertexCoords = TextureCoords.VERTEX_COORDS;
    float ratio1 = (float) viewWidth / imageWidth;
    float ratio2 = (float) viewHeight / imageHeight;
    // ratioMax is the scale at which the image covers the view, so one of ratioWidth and
    // ratioHeight is about 1 and the other is at least 1. Example: view 1000x500 and image 500x500
    // give ratios 2 and 1, ratioMax 2, texture 1000x1000, ratioWidth 1 and ratioHeight 2. A zero
    // size produces infinity or NaN here rather than an exception.
    float ratioMax = Math.max(ratio1, ratio2);
    int textureWidth = Math.round(imageWidth * ratioMax);
    int textureHeight = Math.round(imageHeight * ratioMax);
    float ratioWidth = (float) textureWidth / viewWidth;
    float ratioHeight = (float) textureHeight / viewHeight;
    // CENTER_INSIDE shrinks the quad instead: in the example x is divided by 2 and y by 1, leaving
    // a 500x500 area centred in the view.
    if (scaleType == ScaleType.CENTER_INSIDE) {
      vertexCoords = new float[]{
          vertexCoords[0] / ratioHeight, vertexCoords[1] / ratioWidth,
          vertexCoords[2] / ratioHeight, vertexCoords[3] / ratioWidth,
          vertexCoords[4] / ratioHeight, vertexCoords[5] / ratioWidth,
          vertexCoords[6] / ratioHeight, vertexCoords[7] / ratioWidth,
      };
    } else if (scaleType == ScaleType.CENTER_CROP) {
      // CENTER_CROP keeps the full quad and crops the texture: in the example distHorizontal is 0
      // and distVertical is (1 - 1/2) / 2 = 0.25, so only 0.25..0.75 of the image height is
      // sampled. FIT_XY skips both branches and stretches the image.
      float distHorizontal = (1 - 1 / ratioWidth) / 2;
      float distVertical = (1 - 1 / ratioHeight) / 2;
      textCoords = new float[]{
          flipCoordinate(textCoords[0], distHorizontal), flipCoordinate(textCoords[1], distVertical),
          flipCoordinate(textCoords[2], distHorizontal), flipCoordinate(textCoords[3], distVertical),
          flipCoordinate(textCoords[4], distHorizontal), flipCoordinate(textCoords[5], distVertical),
          flipCoordinate(textCoords[6], distHorizontal), flipCoordinate(textCoords[7], distVertical),
      };
    }

    ((Buffer) vertexBuffer).clear();
    ((Buffer) vertexBuffer.put(vertexCoords)).position(0);
    ((Buffer) textureBuffer).clear();
    ((Buffer) textureBuffer.put(textCoords)).position(0);
  }

  protected void notifySizeChanged() {
    if (filterProgram != null) {
      filterProgram.setSize(viewWidth, viewHeight);
    }
  }

  /**
   * Sets the viewport and clears only; subclasses draw after calling this.
   */
  @Override
  public void onDrawFrame(GL10 gl) {
    GLES20.glViewport(0, 0, viewWidth, viewHeight);
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    // The depth buffer is cleared as well because onSurfaceCreated turns on depth testing.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    GLES20.glViewport(0, 0, width, height);
    viewWidth = width;
    viewHeight = height;
    notifySizeChanged();
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    GLES20.glDisable(GL10.GL_DITHER);
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    GLES20.glEnable(GLES20.GL_CULL_FACE);
    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
  }

  public void setFilter(final MagiFilterType filterType) {
    // Runs on the GL thread because destroy, createFilter and initProgram make GL calls that need
    // that thread's context. If the factory returns null, filterProgram stays null and
    // MagiImageView falls back to its default program.
    queueEvent(() -> {
      if (filterProgram != null) {
        filterProgram.destroy();
      }
      filterProgram = null;
      filterProgram = MagiFilterFactory.createFilter(filterType, true);
      if (filterProgram != null) {
        filterProgram.initProgram();
      }
      notifySizeChanged();
    });
    // A redraw must be requested so the new filter shows in RENDERMODE_WHEN_DIRTY.
    requestRender();
  }


  public enum ScaleType {
    CENTER_INSIDE, CENTER_CROP, FIT_XY
  }

}
