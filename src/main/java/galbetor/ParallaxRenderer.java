/*
 * Draws one textured image with OpenGL ES 1.x and shifts it with device motion to give a parallax
 * effect. The constructor picks the rotation-vector sensor when SystemStateUtils reports one and
 * the accelerometer otherwise, and createSensorListener builds the matching listener. Each
 * listener smooths its readings over five-sample windows and writes lastX, lastY and lastZ.
 * onDrawFrame copies these into helper's translation through updateParallaxFromSensor before
 * drawing. Sensor type and listener come from the same hasRotationVectorSensor check, so they
 * match as long as that check answers the same way each time.
 */
package galbetor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ParallaxRenderer extends GlSurfaceRenderer {
  /**
   * Set only by createSensorListener; until then updateParallaxFromSensor leaves the stored
   * translation unchanged.
   */
  private SensorBase sensorListener;

  public ParallaxRenderer(Context context, int imageResId, String shaderType) {
    super(context, imageResId,
        SystemStateUtils.hasRotationVectorSensor(context) ? Sensor.TYPE_ROTATION_VECTOR : Sensor.TYPE_ACCELEROMETER,
        shaderType);
  }

  /**
   * Listeners store the horizontal average in lastY and the vertical one in lastX, so X reads
   * lastY here. With mode 2, lastY 0.1 and a view 1080 wide, translateX is 0.1 × (30 + 30) / 1080
   * ≈ 0.0056.
   */
  private void updateParallaxFromSensor() {
    if (sensorListener != null) {
      float sensitivity = helper.mode;
      helper.translateX = sensorListener.lastY * (30 + 15 * sensitivity) / viewWidth;
      helper.translateY = sensorListener.lastX * (30 + 15 * sensitivity) / viewHeight;
      // Depth depends on sensitivity alone, with no fixed base, so a mode of 0 keeps translateZ at
      // 0.
      helper.translateZ = (sensorListener.lastZ * sensitivity * 15f) / viewHeight;
    }
  }

  @Override
  public SensorEventListener createSensorListener() {
    // Built once and reused, so the moving-average history survives repeated registrations.
    if (sensorListener == null) {
      sensorListener = SystemStateUtils.hasRotationVectorSensor(context)
          ? new RotationVectorSensorListener()
          : new LowPassSensorListener();
    }
    return sensorListener;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void enableSensors() {
    super.enableSensors();
  }

  @Override
  public void release() {
    super.release();
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    // Without a bitmap or textures the method returns without clearing, leaving the previous
    // frame's contents.
    if (helper.hasBitmap() && textureIds != null) {
      gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
      gl.glClear(16640);
      gl.glLoadIdentity();
      gl.glEnable(3042);
      gl.glBlendFunc(1, 771);
      // When rotation is not yet active, the method asks the base class to register the sensor and
      // draws with the translation already stored in helper.
      if (helper.hasRotation) {
        updateParallaxFromSensor();
      } else {
        registerSensor();
      }
      // Sensor motion is added on top of helper's fixed offset, so a still device draws the image
      // at the offset alone.
      float translateX = helper.translateX + helper.offsetX;
      float translateY = helper.translateY + helper.offsetY;
      float translateZ = helper.translateZ;
      gl.glTranslatef(translateX, translateY, translateZ);
      gl.glScalef(helper.scaleX, helper.scaleY, 0.0F);
      gl.glBindTexture(3553, textureIds[0]);
      gl.glEnableClientState(32884);
      gl.glEnableClientState(32888);
      gl.glFrontFace(2304);
      gl.glVertexPointer(3, 5126, 0, texCoordBuffer);
      gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      gl.glTexCoordPointer(2, 5126, 0, vertexBuffer);
      gl.glDrawArrays(5, 0, mvpMatrix.length / 3);
      gl.glDisableClientState(32884);
      gl.glDisableClientState(32888);
    }
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    super.onSurfaceCreated(gl, config);
  }

  public static class LowPassSensorListener extends SensorBase {
    /**
     * Each new sample moves the filtered value 20% of the way toward the raw reading.
     */
    private float smoothingFactor = 0.2F;
    private boolean initialized = false;
    /**
     * Starts at zeros, so the filtered values climb from 0 toward the real readings over the first
     * samples.
     */
    float[] filteredValues = new float[3];
    private float baseX;
    private float baseY;
    private float baseZ;

    /**
     * Exponential smoothing in place: with an old value of 0 and a reading of 10, the new value is
     * 0 + 0.2 × 10 = 2. A null accumulator returns the raw array itself.
     */
    protected float[] lowPass(float[] noisySensorValues, float[] lastFilteredValueAccumulator) {
      if (lastFilteredValueAccumulator == null) {
        return noisySensorValues;
      } else {
        for (int axis = 0; axis < noisySensorValues.length; axis++) {
          lastFilteredValueAccumulator[axis] = lastFilteredValueAccumulator[axis]
              + smoothingFactor * (noisySensorValues[axis] - lastFilteredValueAccumulator[axis]);
        }
        return lastFilteredValueAccumulator;
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
      // Events from any other sensor type are ignored, leaving the last values unchanged.
      if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        // The first reading becomes the resting position
        if (!initialized) {
          baseX = event.values[0];
          baseY = event.values[1];
          baseZ = event.values[2];
          initialized = true;
        }

        float[] filteredAcceleration = lowPass(event.values, filteredValues);
        filteredValues = filteredAcceleration;
        // Deltas measure tilt away from the first reading; dividing by 10 scales them down before
        // averaging.
        float deltaX = baseX - filteredAcceleration[0];
        float deltaY = baseY - filteredAcceleration[1];
        float scaledX = deltaX / 10.0F;
        float scaledY = deltaY / 10.0F;
        callbacks.add(scaledX);
        float yAvg = 0.0F;
        int count = 5;

        // Moving average over the last five samples
        float xAvg;
        Iterator it;
        // The average is reported only once five samples are held. Scaled values of 0.1, 0.2, 0.3,
        // 0.4 and 0.5 give 0.3, then the oldest is dropped. The first four events report 0.
        if (callbacks.size() == count) {

          it = callbacks.iterator();

          for (xAvg = 0.0F; it.hasNext(); xAvg += ((Number) it.next()).floatValue()) {
          }

          xAvg /= (float) count;
          callbacks.removeFirst();
        } else {
          xAvg = 0.0F;
        }

        // The vertical axis uses its own five-sample window; until it fills, yAvg keeps its
        // starting value of 0.
        pendingCallbacks.addLast(scaledY);
        if (pendingCallbacks.size() == count) {
          it = pendingCallbacks.iterator();

          while (it.hasNext()) {
            yAvg += ((Number) it.next()).floatValue();
          }

          yAvg /= (float) count;
          pendingCallbacks.removeFirst();
        }

        // lastZ is not written here, so accelerometer mode gives depth only from whatever the base
        // class holds.
        lastY = xAvg;
        lastX = yAvg;
      }
    }
  }

  public static class RotationVectorSensorListener extends SensorBase {
    private float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
      if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
        // SensorManager.getOrientation fills azimuth, pitch and roll in that order; the code feeds
        // index 2 into x, index 1 into y and index 0 into z.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        float pitch = orientation[0];
        float roll = orientation[2];
        float yaw = orientation[1];
        float absRoll = Math.abs(roll);
        double PI = Math.PI;
        // Fold the roll back into the range (-PI/2, PI/2)
        if (absRoll >= PI / 2.0) {
          // Reflects angles past a quarter turn back toward zero: a roll of 2.0 becomes π − 2.0 ≈
          // 1.14, and −2.0 becomes −1.14.
          float sign = roll > 0.0F ? 1.0F : -1.0F;
          roll = (float) (sign * PI - (double) roll);
        }

        // The factor shrinks x as the tilt at index 1 grows: at 0 it is about 1.77, and at 1.0 it
        // is about 0.77.
        double invertedTilt = 1.5707963267948966 - Math.abs(yaw) + 0.2;
        float x = (float) (roll * invertedTilt);
        float y = yaw;
        float z = pitch;
        float xSum = 0.0F;
        int windowSize = 5;
        callbacks.addLast(x);
        float xAvg;
        // Each axis keeps its own five-sample window and reports 0 until the window fills. After
        // that, each event adds one sample, averages the five and drops the oldest.
        if (callbacks.size() == windowSize) {
          // Only boxed Floats are ever added to these windows, so the casts hold.
          for (Object o : callbacks) {
            xSum += (Float) o;
          }
          xAvg = xSum / (float) windowSize;
          callbacks.removeFirst();
        } else {
          xAvg = 0.0F;
        }

        float ySum;
        pendingCallbacks.addLast(y);
        if (pendingCallbacks.size() == windowSize) {
          ySum = 0.0F;
          for (Object o : pendingCallbacks) {
            ySum += (Float) o;
          }
          ySum /= (float) windowSize;
          pendingCallbacks.removeFirst();
        } else {
          ySum = 0.0F;
        }

        float zAvg = 0.0F;
        observers.addLast(z);
        if (observers.size() == windowSize) {
          for (Object o : observers) {
            zAvg += (Float) o;
          }
          zAvg /= (float) windowSize;
          observers.removeFirst();
        }

        // x goes to lastY and y to lastX, matching the swapped read in updateParallaxFromSensor.
        lastY = xAvg;
        lastX = ySum;
        lastZ = zAvg;
      }
    }
  }
}
