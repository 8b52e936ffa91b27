/*
 * Captures a service-connected event so AdConfig.handleServiceConnected can run later, on whatever
 * thread runs this Runnable. The component name and binder are held unchanged until run is called.
 */
package galbetor;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceConnectedRunnable implements Runnable {
   public final AdConfig connection;
   public final ComponentName componentName;
   public final IBinder binder;

   public ServiceConnectedRunnable(AdConfig connection, ComponentName componentName, IBinder binder) {
      this.connection = connection;
      this.componentName = componentName;
      this.binder = binder;
   }

   public final void run() {
      this.connection.handleServiceConnected(this.componentName, this.binder);
   }
}
