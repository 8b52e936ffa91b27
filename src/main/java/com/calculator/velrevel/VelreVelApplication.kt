package com.calculator.velrevel

import galbetor.AnalyticsInit
import galbetor.BackgroundExecutor
import galbetor.BackgroundWorker
import galbetor.ComponentInit
import galbetor.ConfigLocator
import galbetor.ConfigService
import galbetor.LauncherInitParams
import galbetor.LocaleHelper
import galbetor.LogInit
import galbetor.NetworkService
import galbetor.ProManager
import galbetor.ProStore
import galbetor.ProcessGuard
import galbetor.ServiceLocator
import galbetor.SdkConfig
import galbetor.SdkState
import galbetor.UpdateListener
import galbetor.UserIdHolder
import galbetor.WeatherManager
import galbetor.WidgetInitializer
import galbetor.ProcessInit
import galbetor.ResourceInit
import galbetor.DebugFlags

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper

import androidx.multidex.MultiDexApplication
import androidx.work.Configuration

import com.renrafen.lib.billing.BillingManager
import com.renrafen.lib.billing.function.BillingFunction
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.config.domain.AmberDomainConfig
import com.renrafen.lib.security.NET
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.renrafen.lib.update.AppUpdateRecoverManager
import com.android.launcher3.LauncherApplication
import com.calculator.velrevel.applocker.service.AppLockService
import com.calculator.velrevel.calculator2.view.TestActivity
import com.calculator.velrevel.hidenotify.NotificationListener
import com.calculator.velrevel.pro.ui.ProBuyFragment
import com.calculator.velrevel.remoteconfig.RemoteConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import java.lang.ref.WeakReference

/**
 * Application that also supplies the WorkManager configuration. Most SDK setup is split by
 * process: some steps run only in the main launcher process, others only outside it.
 */
class VelreVelApplication : MultiDexApplication(), Configuration.Provider {

    companion object {

        @JvmStatic
        lateinit var appContext: Context

        private val activityTracker = ActivityTracker()

        @JvmStatic
        fun getLastCreatedActivity(): WeakReference<Activity> = activityTracker.getLastCreatedActivity()

        @JvmStatic
        fun getLauncherTaskId(): Int = activityTracker.getLauncherTaskId()

        @JvmStatic
        fun getTopCreatedActivity(): WeakReference<Activity> = activityTracker.getTopCreatedActivity()

        fun isLauncherInForeground(): Boolean = activityTracker.isLauncherInForeground()

        /**
         * Returning false removes the idle handler after its first run, so this block runs once,
         * when the main queue first goes idle after onCreate.
         */
        private fun runDeferredInit(app: VelreVelApplication): Boolean {
            ProcessInit.init()
            ResourceInit.init()
            app.fetchRemoteConfig()
            AppLockService.start()
            return false
        }

        /**
         * A false value does nothing; pro data is refreshed and synced only when the state turns
         * pro.
         */
        private fun onProStateChanged(isPro: Boolean) {
            if (isPro) {
                ProStore.refresh()
                ProManager.refreshPro(ProBuyFragment.create())
                ProManager.sync()
            }
        }

        /**
         * Runs on the background executor. It reads appContext through configurePrivacy and
         * initMainProcessSdk, so onCreate must assign it before posting this.
         */
        private fun initAfterCreate(app: VelreVelApplication) {
            FirebaseCrashlytics.getInstance().setUserId(UserIdHolder.getUserId())

            NET.setDefaultId(11)
            app.configurePrivacy()

            app.initBackgroundWork()
            app.registerActivityCallbacks(app)
            app.startUpdateRecovery(app)
            app.initMainProcessSdk()
        }
    }

    private fun scheduleDeferredInit() {
        // onCreate runs on the main thread, so this is the main looper's queue.
        Looper.myQueue().addIdleHandler { runDeferredInit(this) }
    }

    // Disables and re-enables the listener component so the system binds it again.
    private fun toggleNotificationListener() {
        NotificationListener::class.qualifiedName?.let { listenerName ->
            val component = ComponentName(this, listenerName)
            // Only disables when currently enabled. The enable below always runs, so a disabled
            // listener also ends up enabled. DONT_KILL_APP keeps this process alive across both
            // changes.
            if (packageManager.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                packageManager.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
            packageManager.setComponentEnabledSetting(
                component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    private fun initBilling() {
        BillingManager.getInstance()
            .addFunction(
                BillingFunction("vip")
                    .addSubsSkuId("sub_1_year")
                    .addSubsSkuId("sub_1_month")
                    .addInAppSkuId("lifetime")
            )
            .init("YOUR_BILLING_PUBLIC_KEY", false)
    }

    /**
     * Only the main process registers the tracker. In other processes the companion getters see a
     * tracker that never gets lifecycle callbacks.
     */
    private fun registerActivityCallbacks(ctx: Application) {
        if (LauncherApplication.isMainProcess(ctx)) {
            ctx.registerActivityLifecycleCallbacks(activityTracker)
        }
    }

    private fun initBackgroundWork() {
        BackgroundWorker().start()
    }

    private fun initMainProcessSdk() {
        // The isInitialized check makes repeated calls a no-op.
        if (LauncherApplication.isMainProcess(this) && !SdkState.isInitialized()) {
            val config = SdkConfig(appContext)
            SdkState.init(config)
        }
    }

    private fun initWidgets() {
        WidgetInitializer().refresh()
    }

    private fun fetchRemoteConfig() {
        RemoteConfig.observe { isPro -> onProStateChanged(isPro) }
    }

    private fun startUpdateRecovery(ctx: android.content.Context) {
        if (!LauncherApplication.isMainProcess(ctx)) return
        try {
            AppUpdateRecoverManager.getInstance().startWork()
        } catch (e: Exception) {
            // Failures propagate only in debug builds; otherwise update recovery is skipped
            // silently.
            if (DebugFlags.isDebug()) throw e
        }
    }

    private fun configurePrivacy() {
        val ctx = appContext
        PrivacyManager.getInstance().setPrivacyLevel(ctx, 2).setIconRes(R.mipmap.icon_app_shadow)
            .setNameRes(R.string.app_name).setPrivacyUrl(ctx.resources.getString(R.string.policy))
            .setTermsOfUse(ctx.resources.getString(R.string.tos))
    }

    override fun onCreate() {
        // SafeDK instrumentation hook
        Logger.d("SafeDK|SafeDK: App> Lcom/calculator/velrevel/VelreVelApplication;->onCreate()V")
        // Runs before super.onCreate so the hook sees the application before any other setup.
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        LogInit.init(this)
        // Loaded before any code can open an encrypted database; throws UnsatisfiedLinkError if
        // the library is absent.
        System.loadLibrary("sqlcipher")
        // Must precede every use of VelreVelApplication.appContext, including the background
        // initAfterCreate and the VelreVelReceiver senders.
        appContext = applicationContext

        if (DebugFlags.isDebug()) {
            TestActivity.run()
        }

        // GlobalConfig is initialised before the domain config is set on it.
        GlobalConfig.getInstance().init(this)
        initWidgets()
        AnalyticsInit.init(this)
        GlobalConfig.getInstance().setDomainConfig(AmberDomainConfig())

        ServiceLocator.register(NetworkService())
        ConfigLocator.register(ConfigService())

        LauncherApplication.init(LauncherInitParams(), this)
        // Outside the main process, the launcher gets its own onCreate and the notification
        // listener is rebound.
        if (!LauncherApplication.isMainProcess(this)) {
            LauncherApplication.onCreate()
            toggleNotificationListener()
        }

        WeatherManager.start(this, UpdateListener())
        ProManager.init(this)

        ComponentInit.init(this)
        BackgroundExecutor.executor.execute { initAfterCreate(this) }

        // Cached pro state and billing are loaded only in the main process.
        if (LauncherApplication.isMainProcess(this)) {
            ProStore.loadCache()
            initBilling()
        }

        scheduleDeferredInit()
    }

    override fun attachBaseContext(base: Context) {
        // Installed on the raw base context before it is wrapped.
        ProcessGuard.install(base)
        val wrapped = LauncherApplication.attachBaseContext(base)
        LocaleHelper.getInstance().attach(wrapped)
        // The framework gets the context wrapped by both the launcher and the locale helper, so
        // resources come from that chain.
        super.attachBaseContext(wrapped)
    }

    /**
     * The system does not call onTerminate on production devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        LauncherApplication.onTerminate()
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
