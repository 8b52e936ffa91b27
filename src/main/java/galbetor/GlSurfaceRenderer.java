/*
 * Draws a PhotoItem bitmap as a GL10 texture for GlWallpaperService, while subclasses supply
 * sensor input through createSensorListener. onSurfaceCreated decodes the bitmap when needed, sets
 * up GL state and uploads the bitmap as a new texture. onSurfaceChanged stores the surface size in
 * helper and fills texCoordBuffer from helper.computeVertices. setMatrices copies scale and
 * translation into helper, and release unregisters the sensor, deletes the texture through the
 * GL10 kept from onSurfaceCreated and recycles the bitmap.
 */
package galbetor;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GlSurfaceRenderer implements GlWallpaperService.GlRenderer {
   public GL10 gl;
   public Context context;
   public int viewWidth;
   public int viewHeight;
   public PhotoItem helper;
   public SensorManager sensorManager;
   public Sensor sensor;
   public int[] textureIds;
   /**
    * Only its length of twelve is used, to size texCoordBuffer, so computeVertices must return at
    * most twelve floats.
    */
   public float[] mvpMatrix = new float[3 * 4];
   public FloatBuffer vertexBuffer;
   public FloatBuffer texCoordBuffer;
   /**
    * Eight floats, that is four two-component corners, which allocateBuffers loads into
    * vertexBuffer.
    */
   private float[] defaultTexCoords = new float[] {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};

   public GlSurfaceRenderer(Context ctx, int flags, int sensorType, String source) {
      // create the image helper
      this.context = ctx;
      this.helper = new PhotoItem(ctx, flags, source);

      // look up the requested sensor
      this.sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
      if (this.sensorManager != null) {
         this.sensor = sensorManager.getDefaultSensor(sensorType);
      } else {
         // Without a sensor service, rotation is switched off in helper and sensor stays null.
         this.helper.hasRotation = false;
      }

      allocateBuffers();
   }

   private void allocateBuffers() {
      // Direct buffers in native byte order, four bytes per float, as GL array pointers require.
      ByteBuffer byt = ByteBuffer.allocateDirect(defaultTexCoords.length * 4);
      byt.order(ByteOrder.nativeOrder());
      ByteBuffer bbt = ByteBuffer.allocateDirect(mvpMatrix.length * 4);
      bbt.order(ByteOrder.nativeOrder());

      this.vertexBuffer = byt.asFloatBuffer();
      this.vertexBuffer.put(defaultTexCoords);
      ((Buffer) this.vertexBuffer).position(0);

      this.texCoordBuffer = bbt.asFloatBuffer();
   }



   /**
    * Registers listener to sensor
    */
   public void registerSensor() {
      SensorEventListener listener = this.createSensorListener();
      // Unlike resumeIfEnabled, this registers without checking helper.hasRotation.
      if (listener != null)
         sensorManager.registerListener(listener, this.sensor, SensorManager.SENSOR_DELAY_GAME);
   }

   public abstract SensorEventListener createSensorListener();

   /**
    * Unregisters listener from sensor
    */
   public void unregisterSensor() {
      // createSensorListener is called again here, so the listener removed is whatever the
      // subclass returns now; it matches the registered one only if the subclass returns the same
      // instance each time.
      if (this.sensorManager != null && this.createSensorListener() != null)
         this.sensorManager.unregisterListener(this.createSensorListener());
   }

   /**
    * Registers listener to sensor
    */
   public void onResume() {
      this.registerSensor();
   }

   /**
    * Registers listener to sensor if rotation is enabled
    */
   public void enableSensors() {
      this.resumeIfEnabled();
   }

   public void requestReload() {
      this.helper.reset();
   }

   public void release() {
      this.unregisterSensor();
      if (this.textureIds != null) {
         this.gl.glDeleteTextures(1, this.textureIds, 0);
      }
      // Recycling is skipped when the bitmap is missing or already recycled.
      if (this.helper.bitmap != null && !this.helper.bitmap.isRecycled()) {
         this.helper.bitmap.recycle();
      }
   }

   public void setRotation(int rotation) {
      this.helper.setMode(rotation);
   }

   public void resumeIfEnabled() {
      SensorEventListener listener = this.createSensorListener();
      if (listener != null && this.helper.hasRotation) {
         this.sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
      }
   }

   public void setMatrices(Matrix pager, Matrix imageMtx) {
      float[] values = new float[9];
      pager.getValues(values);
      // For example, a matrix that scales by 2 and translates by 100, 50 gives cropScale 2,
      // cropScaleX 2, offsetX 100 and offsetY 50; note that MSCALE_Y goes to cropScaleX.
      float scale = values[Matrix.MSCALE_X];
      float transX = values[Matrix.MTRANS_X];
      float scaleY = values[Matrix.MSCALE_Y];
      float transY = values[Matrix.MTRANS_Y];
      this.helper.offsetX = transX;
      this.helper.offsetY = transY;
      this.helper.cropScale = scale;
      this.helper.cropScaleX = scaleY;
      this.helper.matrix = imageMtx;
   }

   @Override
   public void onSurfaceChanged(GL10 gl, int width, int height) {
      // get new surface size
      if (this.helper.hasBitmap()) {
         this.viewWidth = width;
         this.viewHeight = height;
         this.helper.frameWidth = width;
         this.helper.frameHeight = height;

         // set new surface size
         gl.glViewport(0, 0, this.viewWidth, this.viewHeight);

         // projection matrix
         gl.glMatrixMode(GL10.GL_PROJECTION);
         gl.glLoadIdentity();

         // Both positions return to 0 after the put, so the next size change overwrites from the
         // start and drawing reads from the first float.
         this.texCoordBuffer.put(this.helper.computeVertices());
         ((Buffer) this.texCoordBuffer).position(0);
         ((Buffer) this.vertexBuffer).position(0);
      }
   }

   @Override
   public void onSurfaceCreated(GL10 gl1, EGLConfig config) {
      this.gl = gl1;

      // A finished helper forces a fresh decode; the check below decodes again only if that still
      // left no bitmap.
      if (this.helper.finished) {
         this.helper.decodeBitmap();
         this.helper.finished = false;
      }

      if (!this.helper.hasBitmap()) {
         this.helper.decodeBitmap();
      }

      if (this.helper.hasBitmap()) {
         // query the maximum texture size (the result is not used)
         int[] maxTextureSize = new int[1];
         gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);

         // enabling texture modes
         gl.glEnable(GL10.GL_TEXTURE_2D);

         // set shading mode
         gl.glShadeModel(GL10.GL_SMOOTH); // Enable smooth Shading

         gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);

         // Depth buffer setup
         gl.glClearDepthf(1.0f);
         gl.glEnable(GL10.GL_DEPTH_TEST);
         gl.glDepthFunc(GL10.GL_LEQUAL);

         gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

         // delete old bitmap texture
         if (this.textureIds != null)
            this.gl.glDeleteTextures(1, this.textureIds, 0);


         // Create a new texture for the bitmap
         this.textureIds = new int[1];
         // Each surface creation makes a new texture id and uploads the current bitmap at level 0.
         gl.glGenTextures(1, this.textureIds, 0);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[0]);

         // Nearest filtering when shrinking, linear filtering when enlarging.
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

         // Setup how the surface will be wrapped.
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

         // upload the bitmap to the texture
         GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, this.helper.bitmap, 0);
      }
   }


}
