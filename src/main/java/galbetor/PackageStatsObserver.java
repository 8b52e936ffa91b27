/*
 * Binder-side callback that receives package size statistics: Stub unpacks incoming transactions
 * and passes them on to onPackageStats.
 */
package galbetor;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PackageStatsObserver extends IInterface {
  void onPackageStats(PackageStats stats, boolean succeeded)  throws RemoteException ;

  abstract class Stub extends Binder implements PackageStatsObserver {
    /**
     * Registers this object under the descriptor, so callers in the same process get it back
     * directly rather than through a Binder proxy.
     */
    public Stub() {
      attachInterface(this, "android.content.pm.IPackageStatsObserver");
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // 1598968902 is the interface transaction code
      if (code == 1598968902) {
        reply.writeString("android.content.pm.IPackageStatsObserver");
        return true;

      }

      else if (code == 1) {
        // Reads must follow the sender's layout: a presence int, then the PackageStats parcel if
        // that int is nonzero, then the success int, where 0 means false.
        data.enforceInterface("android.content.pm.IPackageStatsObserver");
        boolean succeeded = true;
        PackageStats stats = data.readInt() != 0 ? PackageStats.CREATOR.createFromParcel(data) : null;
        if (data.readInt() == 0) succeeded = false;
        onPackageStats(stats, succeeded);
        return true;

      }

      else return super.onTransact(code, data, reply, flags);
    }
  }
}
