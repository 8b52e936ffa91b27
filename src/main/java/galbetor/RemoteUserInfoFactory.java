/*
 * Builds a MediaSessionManager.RemoteUserInfo from a package name, a pid and a uid; that
 * constructor needs Android API 28 or later.
 */
package galbetor;

import android.media.session.MediaSessionManager;

public abstract class RemoteUserInfoFactory {

    public RemoteUserInfoFactory() {

    }

    public static MediaSessionManager.RemoteUserInfo create(String name, int pid, int uid) {

        return new MediaSessionManager.RemoteUserInfo(name, pid, uid);
    }
}
