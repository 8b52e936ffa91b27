/*
 * Draws a textured triangle strip with OpenGL ES 1.x and shifts it with device motion. The
 * constructor and createSensorListener use the same gyroscope check, so the renderer pairs the
 * rotation-vector sensor with a RotationVectorListener, or the accelerometer with an
 * AccelerometerListener. Each listener averages its readings over windows of five samples into
 * axisX, axisY and axisZ. On low devices, onDrawFrame turns those axes into drawer offsets before
 * each draw; on other devices it calls registerSensor at that point instead.
 */
package galbetor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 使用OpenGL加载画面，增加陀螺仪、加速度效果
 */
public class RotationSensorRenderer extends SensorGLRenderer {

    /**
     * Created once, on the first request, and then reused, so the listener type stays fixed for
     * the life of this renderer.
     */
    private SensorSampler sensorListener;

    public RotationSensorRenderer(Context context, int pageType, String path) {
        super(context, pageType, WallpaperUtils.hasGyroscope(context) ?
                Sensor.TYPE_ROTATION_VECTOR : Sensor.TYPE_ACCELEROMETER, path);
    }

    @Override
    public SensorEventListener createSensorListener() {

        if (sensorListener == null) {

            if (WallpaperUtils.hasGyroscope(context)) {
                sensorListener = new RotationVectorListener();
            } else {
                sensorListener = new AccelerometerListener();
            }
        }

        return sensorListener;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Until the drawer is ready and texture IDs exist, the frame is skipped entirely,
        // including the clear.
        if (super.drawer.isReady() && textureIds != null) {
            gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT
                    | GL10.GL_DEPTH_BUFFER_BIT);
            gl.glLoadIdentity();
            gl.glEnable(GL10.GL_BLEND);
            // A source factor of ONE with ONE_MINUS_SRC_ALPHA blends colors that are already
            // premultiplied by alpha.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            if (super.drawer.lowDevice) {
                applySensorOffsets();
            } else {
                registerSensor();
            }
            // The final position is the sensor offset plus the drawer's own position on x and y; z
            // uses only the offset.
            gl.glTranslatef(super.drawer.offsetX + super.drawer.positionX,
                    super.drawer.offsetY + super.drawer.positionY, super.drawer.offsetZ);

            // A zero z scale sets each vertex's own z to 0, while the z of the translation still
            // applies.
            gl.glScalef(super.drawer.scaleX, super.drawer.scaleY, 0f);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            gl.glFrontFace(GL10.GL_CW);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
            // Each vertex takes three floats, so 12 floats give 4 vertices, drawn as a strip of
            // two triangles.
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length
                    / 3);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
    }

    private void applySensorOffsets() {
        if (sensorListener != null) {
            // Example: a sensitivity of 1 gives a speedRatio of 45; an axisX of 0.1 then gives a
            // sensorX of 4.5, and a width of 900 gives an offsetX of 0.005.
            float speedRatio = 30.0f + 15.0f * super.drawer.sensitivity;
            float sensorX = sensorListener.axisX * speedRatio;
            float sensorY = sensorListener.axisY * speedRatio;
            // Z skips the base of 30 and uses only sensitivity times 15, and like y it is divided
            // by height.
            float sensorZ = sensorListener.axisZ * super.drawer.sensitivity * 15.0f;
            super.drawer.offsetX = sensorX / super.width;
            super.drawer.offsetY = sensorY / super.height;
            super.drawer.offsetZ = sensorZ / super.height;
        }
    }

    public static class RotationVectorListener extends SensorSampler {
        private float[] rotationMatrix = new float[9];
        private final float[] orientation = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) return;
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            // getOrientation fills azimuth, pitch and roll in that order, so xZero is the azimuth,
            // xOne the roll and xTwo the pitch.
            SensorManager.getOrientation(rotationMatrix, orientation);
            float averageX = 0;
            float xZero = orientation[0];
            float xOne = orientation[2];
            float xTwo = orientation[1];
            double xThree = Math.abs(xOne);
            // Folds a roll beyond plus or minus pi/2 back inside that range: a roll of 2.0 becomes
            // about 1.14, and a roll of -2.0 about -1.14.
            if (xThree >= Math.PI / 2) {
                if (xOne > 0) {
                    xOne = (float) (Math.PI - xOne);
                } else {
                    xOne = (float) (-Math.PI - xOne);
                }
            }
            // Scales the roll by pi/2 minus the absolute pitch, plus 0.2: the factor is about 1.77
            // at pitch 0 and falls to 0.2 at pitch pi/2.
            xThree = xOne * (Math.PI / 2 - Math.abs(xTwo) + 0.2);
            xOne = (float) xThree;
            xHistory.addLast(xOne);
            // The average is taken only when five samples are held, and the oldest is then
            // dropped, leaving four for the next event; so the first four events give 0.
            if (xHistory.size() == 5) {
                for (float x : xHistory) {
                    averageX += x;
                }
                averageX /= 5;
                xHistory.removeFirst();
            }
            float averageY = 0;
            yHistory.addLast(xTwo);
            if (yHistory.size() == 5) {
                for (float y : yHistory) {
                    averageY += y;
                }
                averageY /= 5;
                yHistory.removeFirst();
            }
            float averageZ = 0;
            zHistory.addLast(xZero);
            if (zHistory.size() == 5) {
                for (float z : zHistory) {
                    averageZ += z;
                }
                averageZ /= 5;
                zHistory.removeFirst();
            }
            axisX = averageX;
            axisY = averageY;
            axisZ = averageZ;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public static class AccelerometerListener extends SensorSampler {
        private float lowPassFactor = 0.2f;
        private float baselineX;
        private float baselineY;
        private float baselineZ;
        private boolean initialized = false;

        /**
         * Exponential smoothing with a factor of 0.2: from an output of 0, an input of 10 gives 2,
         * then 3.6 on the next call. A null output returns the input array itself.
         */
        protected float[] lowPass(float[] input, float[] output) {
            if (output == null) return input;
            for (int i = 0; i < input.length; i++) {
                output[i] = output[i] + lowPassFactor * (input[i] - output[i]);
            }
            return output;
        }

        float[] lowPassValues = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
            // The first event's raw values become a fixed baseline, and later x and y measure
            // drift from that position.
            if (!initialized) {
                baselineX = event.values[0];
                baselineY = event.values[1];
                baselineZ = event.values[2];

                initialized = true;
            }
            lowPassValues = lowPass(event.values, lowPassValues);
            // Example: a first event with a raw x of 1.0 sets the baseline to 1.0 and the smoothed
            // value to 0.2, so x = (1.0 - 0.2) / 10 = 0.08.
            float x = (baselineX - lowPassValues[0]) / 10.0f;
            float y = (baselineY - lowPassValues[1]) / 10.0f;
            xHistory.add(x);

            float averageX = 0;
            if (xHistory.size() == 5) {
                for (float item : xHistory) {
                    averageX += item;
                }
                averageX /= 5;
                xHistory.removeFirst();
            }
            yHistory.addLast(y);
            float averageY = 0;
            if (yHistory.size() == 5) {
                for (float item : yHistory) {
                    averageY += item;
                }
                averageY /= 5;
                yHistory.removeFirst();
            }
            // Only x and y are written here; axisZ keeps whatever value it already had.
            axisX = averageX;
            axisY = averageY;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

}
