/*
 * Abstract SensorEventListener base that holds three raw LinkedLists and the last x, y and z
 * floats, all public for subclasses to fill and read.
 */
package galbetor;

import android.hardware.SensorEventListener;

import java.util.LinkedList;

public abstract class SensorBase implements SensorEventListener {

    public LinkedList callbacks = new LinkedList<>();

    public LinkedList pendingCallbacks = new LinkedList<>();

    public LinkedList observers = new LinkedList<>();

    public float lastX;

    public float lastY;

    public float lastZ;

}
