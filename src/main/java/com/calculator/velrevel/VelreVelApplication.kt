/*
 * Sets up the application process at startup and exposes the application, its context and the
 * tracked activities through static accessors. onCreate stores the context and instance first and
 * then initializes libraries on the main thread. It hands initAfterCreate to the background
 * executor and queues runDeferredInit to run once when the main thread's queue goes idle. Billing,
 * update recovery, the ad SDK and activity tracking run only where
 * LauncherApplication.isMainProcess is true. LauncherApplication.onCreate and the notification
 * listener toggle run only where it is false.
 */
package com.calculator.velrevel

import com.renrafen.velrevel.base.model.utils.ContextHolder
import galbetor.AnalyticsManager
import galbetor.AppConfigProvider
import galbetor.BackgroundExecutor
import galbetor.BackgroundWorker
import galbetor.ComponentInit
import galbetor.ConfigHolder
import galbetor.LauncherInitParams
import galbetor.LocaleHelper
import galbetor.LogInit
import galbetor.ProManager
import galbetor.ProStore
import galbetor.ProcessGuard
import galbetor.AdGroupConfig
import galbetor.VelreVelSiteProvider
import galbetor.WeatherManager
import galbetor.WeatherModule
import galbetor.WidgetInitializer
import galbetor.ProcessInit
import galbetor.ResourceInit
import galbetor.isDebuggable

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

import androidx.multidex.MultiDexApplication
import androidx.work.Configuration

import com.renrafen.lib.billing.BillingManager
import com.renrafen.lib.billing.function.BillingFunction
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.config.domain.AmberDomainConfig
import com.renrafen.lib.security.NET
import com.renrafen.lib.device.DeviceId
import com.renrafen.lib.net.NetManager
import com.lanbelor.ads.AmberAdSdk
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.renrafen.lib.update.AppUpdateRecoverManager
import com.android.launcher3.LauncherApplication
import com.calculator.velrevel.applocker.service.AppLockService
import com.calculator.velrevel.calculator2.view.TestActivity
import com.calculator.velrevel.hidenotify.NotificationListener
import com.calculator.velrevel.pro.ui.ProBuyFragment
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import java.lang.ref.WeakReference

class VelreVelApplication : MultiDexApplication(), Configuration.Provider {

    companion object {

        /**
         * The application context, set first thing in onCreate. Callers read it under several
         * names: appContext, context, getAppContext(), getContext().
         */
        @JvmStatic
        @get:JvmName("appContextValue")
        lateinit var appContext: Context

        /**
         * Set in onCreate. Every instance accessor below reads it, so calling one before onCreate
         * throws UninitializedPropertyAccessException, as lateinit does.
         */
        private lateinit var application: VelreVelApplication

        @JvmStatic
        fun getAppContext(): Context = appContext

        @get:JvmName("contextValue")
        val context: Context get() = appContext

        @JvmStatic
        fun getContext(): Context = appContext

        /** The application itself, read as instance, app, get(), getApp(), getApplication(). */
        @get:JvmName("instanceValue")
        val instance: VelreVelApplication get() = application

        @JvmStatic
        fun getInstance(): VelreVelApplication = application

        @get:JvmName("appValue")
        val app: VelreVelApplication get() = application

        @JvmStatic
        fun get(): VelreVelApplication = application

        @JvmStatic
        fun getApp(): VelreVelApplication = application

        @JvmStatic
        fun getApplication(): VelreVelApplication = application

        @JvmField
        val companion = this

        /**
         * Every activity accessor reads this one tracker. It gets lifecycle callbacks only after
         * registerActivityCallbacks adds it, which happens in the main process alone.
         */
        private val activityTracker = ActivityLifecycleTracker()

        @JvmStatic
        fun getLastCreatedActivity(): WeakReference<Activity?> = activityTracker.lastAppActivityRef

        /** The last app screen created other than the splash. */
        @JvmStatic
        fun getLastActivity(): WeakReference<Activity?> = activityTracker.lastAppActivityRef

        @JvmStatic
        fun getLauncherTaskId(): Int = activityTracker.launcherTaskId

        /** The screen created last (ad screens excluded), read under several names. */
        @JvmStatic
        fun getTopCreatedActivity(): WeakReference<Activity?> = activityTracker.currentActivityRef

        @JvmStatic
        fun getTopActivityRef(): WeakReference<Activity?> = activityTracker.currentActivityRef

        @get:JvmName("topActivityRefValue")
        val topActivityRef: WeakReference<Activity?> get() = activityTracker.currentActivityRef

        val activityRef: WeakReference<Activity?> get() = activityTracker.currentActivityRef

        val topActivity: WeakReference<Activity?> get() = activityTracker.currentActivityRef

        @get:JvmName("currentActivityRefValue")
        val currentActivityRef: WeakReference<Activity?> get() = activityTracker.currentActivityRef

        @JvmStatic
        fun currentActivityRef(): WeakReference<Activity?> = activityTracker.currentActivityRef

        /** True while no activity of the process is started. */
        @JvmStatic
        fun isInBackground(): Boolean = activityTracker.isNoActivityStarted

        /**
         * True only when some activity is started, a launcher task id other than 0 has been
         * recorded, and the last created activity still exists and belongs to that task. A
         * collected reference makes the taskId comparison null, which counts as false.
         */
        fun isLauncherInForeground(): Boolean = !activityTracker.isNoActivityStarted &&
            activityTracker.launcherTaskId != 0 &&
            activityTracker.currentActivityRef.get()?.taskId == activityTracker.launcherTaskId

        /**
         * Runs once, because an idle handler that returns false is removed from the queue after
         * the call. These steps therefore wait until the main thread first has no pending
         * messages, after onCreate has returned.
         */
        private fun runDeferredInit(app: VelreVelApplication): Boolean {
            ProcessInit.init()
            ResourceInit.init()
            app.fetchRemoteConfig()
            AppLockService.startOrStop()
            return false
        }

        /**
         * RemoteConfigManager calls this back through fetchRemoteConfig. A false value does
         * nothing. A true value refreshes ProStore first, then has ProManager refresh with the
         * current plan name and sync.
         */
        private fun onProStateChanged(isPro: Boolean) {
            if (isPro) {
                ProStore.refresh()
                ProManager.refreshPro(ProBuyFragment.getPlanName())
                ProManager.sync()
            }
        }

        /**
         * Runs on BackgroundExecutor, so it can overlap the rest of onCreate and the deferred
         * init. It relies on appContext having been set before the task was submitted.
         */
        private fun initAfterCreate(app: VelreVelApplication) {
            FirebaseCrashlytics.getInstance().setUserId(DeviceId.getDeviceId(appContext))

            NET.setDefaultId(11)
            // Reads appContext. PrivacyManager.init already ran in onCreate before this task was
            // submitted.
            app.configurePrivacy()

            app.initBackgroundWork()
            app.startUpdateRecovery(app)
            app.initMainProcessSdk()
        }
    }

    private fun scheduleDeferredInit() {
        // onCreate calls this on the main thread, so myQueue is the main looper's queue.
        Looper.myQueue().addIdleHandler { runDeferredInit(this) }
    }

    // Disables and re-enables the listener component so the system binds it again.
    private fun toggleNotificationListener() {
        // qualifiedName is null only for local or anonymous classes, and then nothing is changed.
        NotificationListener::class.qualifiedName?.let { listenerName ->
            val component = ComponentName(this, listenerName)
            // Only an explicitly enabled state is first disabled. A default or disabled state goes
            // straight to enabled. DONT_KILL_APP keeps the process alive through both changes.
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
        // Adds one billing function, named vip, holding two subscription ids and one in-app id.
        // The function is added before init is called.
        BillingManager.getInstance()
            .addFunction(
                BillingFunction("vip")
                    .addSubsSkuId("sub_1_year")
                    .addSubsSkuId("sub_1_month")
                    .addInAppSkuId("lifetime")
            )
            .init("YOUR_BILLING_PUBLIC_KEY", false)
    }

    private fun registerActivityCallbacks(ctx: Application) {
        // In other processes the tracker never receives callbacks, so isInBackground and the
        // activity references there never change.
        if (LauncherApplication.isMainProcess(ctx)) {
            ctx.registerActivityLifecycleCallbacks(activityTracker)
        }
    }

    private fun initBackgroundWork() {
        BackgroundWorker().start()
    }

    private fun initMainProcessSdk() {
        // initAfterCreate runs on the background executor, but the ad SDK is set up on the main
        // thread: creating it registers a ProcessLifecycleOwner observer (ActivityLifeAware) and
        // initSDK observes LiveData (AdLimitManager), both main-thread only.
        Handler(Looper.getMainLooper()).post {
            // Skips setup when the SDK already holds an initial configuration, so a repeated post
            // does not initialize it twice.
            if (LauncherApplication.isMainProcess(this) && AmberAdSdk.getInstance().initialConfig == null) {
                AdGroupConfig.initAdSdk()
            }
        }
    }

    private fun initWidgets() {
        WidgetInitializer().refresh()
    }

    private fun fetchRemoteConfig() {
        RemoteConfigManager.setup { isPro -> onProStateChanged(isPro) }
    }

    private fun startUpdateRecovery(ctx: android.content.Context) {
        // Non-main processes return at once. An exception from the update manager is swallowed in
        // release builds. When the build is debuggable it is rethrown out of initAfterCreate.
        if (!LauncherApplication.isMainProcess(ctx)) return
        try {
            AppUpdateRecoverManager.getInstance().startWork()
        } catch (e: Exception) {
            if (isDebuggable()) throw e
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
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        LogInit.init(this)
        // loadLibrary throws UnsatisfiedLinkError if the library is missing, which stops onCreate
        // at this point.
        System.loadLibrary("sqlcipher")
        // Must precede every use of VelreVelApplication.appContext, including the background
        // initAfterCreate and the VelreVelReceiver senders.
        appContext = applicationContext
        application = this

        // This check comes before any process test, so debuggable builds launch TestActivity at
        // every process start, including secondary processes.
        if (isDebuggable()) {
            TestActivity.launch(this)
        }

        GlobalConfig.getInstance().init(this)
        // The base model's helpers (isRtl, toasts, string and package lookups) read the context from here.
        ContextHolder.getInstance().init(this)
        initWidgets()
        AnalyticsManager.init(this)
        GlobalConfig.getInstance().setDomainConfig(AmberDomainConfig())

        NetManager.getInstance()
        PrivacyManager.getInstance().init(this)

        ConfigHolder.setConfig(VelreVelSiteProvider())

        // Called in every process. The branch below runs LauncherApplication.onCreate and the
        // listener toggle only outside the main process.
        LauncherApplication.init(LauncherInitParams(), this)
        if (!LauncherApplication.isMainProcess(this)) {
            LauncherApplication.onCreate()
            toggleNotificationListener()
        }

        // The weather screens' ads and language come from the app's weather configuration.
        WeatherModule.initialize(this, AppConfigProvider())
        WeatherManager.schedulePeriodicWork()
        ProManager.init(this)

        ComponentInit.init(this)
        registerActivityCallbacks(this)
        // Submitted after the tracker is registered. From here on, this task runs the private init
        // methods off the main thread while onCreate continues.
        BackgroundExecutor.executor.execute { initAfterCreate(this) }

        // Loads the cached pro state before billing starts, on the main thread, while
        // initAfterCreate may already be running.
        if (LauncherApplication.isMainProcess(this)) {
            ProStore.loadCache()
            initBilling()
        }

        // Queued last, so the idle handler runs after every main-thread step above has finished.
        scheduleDeferredInit()
    }

    /**
     * ProcessGuard receives the raw base context. The saved locale is applied to the wrapped
     * context, and that wrapped context becomes the application's base.
     */
    override fun attachBaseContext(base: Context) {
        ProcessGuard.install(base)
        val wrapped = LauncherApplication.attachBaseContext(base)
        LocaleHelper.applySavedLocale(wrapped)
        super.attachBaseContext(wrapped)
    }

    /**
     * Android calls onTerminate only in emulated process environments, so this teardown does not
     * run on real devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        LauncherApplication.onTerminate()
    }

    /**
     * Builds a new default Configuration on each read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
