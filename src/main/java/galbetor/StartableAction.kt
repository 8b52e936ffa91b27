package galbetor

import app.arch.permissions.ActivityStarter

/**
 * By default, starting delegates to [DeviceUtils2.openAppSettings].
 */
abstract class StartableAction {
    /**
     * Subclasses override this to open a different screen. requestCode is passed through so the
     * result can be matched.
     */
    open fun start(starter: ActivityStarter, requestCode: Int) {
        DeviceUtils2.openAppSettings(starter, requestCode)
    }
}
