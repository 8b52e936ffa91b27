/*
 * Abstract SensorEventListener holding the latest reading on each of three axes plus a history
 * list per axis; the listener callbacks are left to subclasses.
 */
package galbetor;

import android.hardware.SensorEventListener;

import java.util.LinkedList;

public abstract class SensorSampler implements SensorEventListener {
  public float axisX;
  public float axisY;
  public float axisZ;
  public LinkedList<Float> xHistory = new LinkedList<>();
  public LinkedList<Float> yHistory = new LinkedList<>();
  public LinkedList<Float> zHistory = new LinkedList<>();
}
