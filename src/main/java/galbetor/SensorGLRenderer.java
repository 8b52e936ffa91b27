/*
 * OpenGL ES 1.x renderer that shows the ImageEditor's bitmap as a texture and links it to a device
 * sensor. The constructor builds the drawer, looks up the sensor by type and fills direct float
 * buffers. onSurfaceCreated loads the bitmap and uploads it as a texture; onSurfaceChanged records
 * the size and fills the vertex buffer from the drawer's corners. updateMatrix copies scale and
 * translation values into the drawer, and the lifecycle methods register or unregister the sensor
 * listener.
 */
package galbetor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SensorGLRenderer implements GlRenderView.GlRenderer {
    public Context context;
    public ImageEditor drawer;
    public GL10 gl;
    public int height;
    public Sensor sensor;
    public SensorManager sensorManager;
    public FloatBuffer texCoordBuffer;
    public int[] textureIds;
    public FloatBuffer vertexBuffer;
    /**
     * Eight floats: an (s,t) pair for each of four corners.
     */
    private float[] texCoords = {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};
    /**
     * Twelve floats, room for four corners of x, y and z. The vertex buffer is sized from this
     * length and later filled from the drawer's corner coordinates.
     */
    public float[] vertices = new float[12];
    public int width;

    public SensorEventListener createSensorListener() {
        throw null;
    }

    public SensorGLRenderer(Context context, int sensorId, int sensorType, String str) {
        this.context = context;
        this.drawer = new ImageEditor(context, sensorId, str);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        SensorManager sensorManager2 = this.sensorManager;
        if (sensorManager2 != null) {
            this.sensor = sensorManager2.getDefaultSensor(sensorType);
        } else {
            // With no SensorManager the sensor stays null and rotation is turned off, so
            // resumeSensor will not register a listener.
            this.drawer.rotationAllowed = false;
        }
        initBuffers();
    }

    private void initBuffers() {
        // Each float takes 4 bytes, so 8 texture floats need 32 bytes and 12 vertex floats need
        // 48. Buffers handed to GL must use native byte order.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(this.texCoords.length * 4);
        allocateDirect.order(ByteOrder.nativeOrder());
        ByteBuffer allocateDirect2 = ByteBuffer.allocateDirect(this.vertices.length * 4);
        allocateDirect2.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = allocateDirect.asFloatBuffer();
        this.texCoordBuffer.put(this.texCoords);
        // Rewinds after the put so GL reads from the first coordinate. The vertex buffer stays
        // empty until onSurfaceChanged.
        this.texCoordBuffer.position(0);
        this.vertexBuffer = allocateDirect2.asFloatBuffer();
    }

    public void registerSensor() {
        SensorEventListener createSensorListener = createSensorListener();
        if (createSensorListener != null) {
            // Unlike resumeSensor, this does not check rotationAllowed, so onResume registers
            // whenever a listener is returned.
            this.sensorManager.registerListener(createSensorListener, this.sensor, 1);
        }
    }

    public void onResume() {
        registerSensor();
    }

    public void onStart() {
        resumeSensor();
    }

    /**
     * onSurfaceCreated checks the drawer's initialized flag. When the flag is set it reloads the
     * bitmap and clears the flag.
     */
    public void onPause() {
        this.drawer.markInitialized();
    }

    /**
     * Unregisters the listener, deletes the current texture, and recycles the bitmap unless it was
     * already recycled.
     */
    public void release() {
        SensorManager sensorManager2 = this.sensorManager;
        if (!(sensorManager2 == null || createSensorListener() == null)) {
            sensorManager2.unregisterListener(createSensorListener());
        }
        int[] iArr = this.textureIds;
        // textureIds is only set in onSurfaceCreated after gl is stored, so gl is non-null here.
        if (iArr != null) {
            this.gl.glDeleteTextures(1, iArr, 0);
        }
        Bitmap bitmap = this.drawer.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.drawer.bitmap.recycle();
        }
    }

    public void setRotation(int i) {
        this.drawer.setRotation(i);
    }

    public void resumeSensor() {
        SensorEventListener createSensorListener = createSensorListener();
        if (createSensorListener != null && this.drawer.rotationAllowed) {
            this.sensorManager.registerListener(createSensorListener, this.sensor, 1);
        }
    }

    /**
     * Copies four of the nine matrix values: index 0 (x scale) to zoom, 2 (x translation) to
     * cropWidth, 4 (y scale) to zoomScale and 5 (y translation) to cropHeight. matrix2 is stored
     * as given.
     */
    public void updateMatrix(Matrix matrix, Matrix matrix2) {
        float[] fArr = new float[9];
        matrix.getValues(fArr);
        float f = fArr[0];
        float f2 = fArr[2];
        float f3 = fArr[4];
        float f4 = fArr[5];
        this.drawer.cropWidth = f2;
        this.drawer.cropHeight = f4;
        this.drawer.zoom = f;
        this.drawer.zoomScale = f3;
        this.drawer.matrix = matrix2;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        this.gl = gl10;
        // A set initialized flag forces a fresh load even if a bitmap is present. The flag is then
        // cleared, so later surface creations skip this step.
        if (this.drawer.initialized) {
            this.drawer.loadBitmap();
            this.drawer.initialized = false;
        }
        // Covers the case where no bitmap is loaded yet. If loading still yields none, no GL setup
        // happens.
        if (!this.drawer.hasBitmap()) {
            this.drawer.loadBitmap();
        }
        if (this.drawer.hasBitmap()) {
            int[] iArr = new int[1];
            gl10.glGetIntegerv(3379, iArr, 0);
            gl10.glEnable(3553);
            gl10.glShadeModel(7425);
            gl10.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
            gl10.glClearDepthf(1.0f);
            gl10.glEnable(2929);
            gl10.glDepthFunc(515);
            gl10.glHint(3152, 4354);
            // Deletes any texture from an earlier surface before making a new one, so recreating
            // the surface keeps a single texture id.
            int[] iArr2 = this.textureIds;
            if (iArr2 != null) {
                this.gl.glDeleteTextures(1, iArr2, 0);
            }
            this.textureIds = new int[1];
            gl10.glGenTextures(1, this.textureIds, 0);
            gl10.glBindTexture(3553, this.textureIds[0]);
            gl10.glTexParameterf(3553, 10241, 9728.0f);
            gl10.glTexParameterf(3553, 10240, 9729.0f);
            gl10.glTexParameterf(3553, 10242, 10497.0f);
            gl10.glTexParameterf(3553, 10243, 10497.0f);
            // Uploads the drawer's bitmap into the bound texture at mip level 0.
            GLUtils.texImage2D(3553, 0, this.drawer.bitmap, 0);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int i, int i2) {
        // Without a bitmap, the size is not recorded and the viewport is left as it was.
        if (this.drawer.hasBitmap()) {
            this.width = i;
            this.height = i2;
            this.drawer.viewWidth = i;
            this.drawer.viewHeight = i2;
            gl10.glViewport(0, 0, i, i2);
            gl10.glMatrixMode(5889);
            gl10.glLoadIdentity();
            // Runs after viewWidth and viewHeight are set, so the corners are read with the new
            // size in place. Both buffers sit at position 0 before the put, so each surface change
            // overwrites the previous corners; they are rewound again for drawing.
            this.vertexBuffer.put(this.drawer.getCornerCoordinates());
            this.vertexBuffer.position(0);
            this.texCoordBuffer.position(0);
        }
    }
}
