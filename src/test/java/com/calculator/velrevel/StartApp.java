package com.calculator.velrevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.launcher3.LauncherApplication;
import com.calculator.velrevel.applocker.AppLockerTest;
import com.ixrazo.launcher.ShadowLauncherActivityInfoLabel;

import galbetor.AppItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start command: boots the app as Android does (Application from the manifest, then the manifest's launcher
 * activity) on the device the tests use (mounted shared storage with 16 GB free and the public folders on its root, the
 * host's EGL and media store, a validated Wi-Fi network, windows visible once shown; services the app starts or binds run),
 * follows every activity the app starts in the device's order (the current one paused, the next created, started
 * and resumed, then the first stopped; a finished one's caller gets its result and is resumed; one started over
 * another app's screen leaves that screen under it, in front again when it finishes; a singleTask one started again
 * closes what stands above it, a singleInstance one comes to the front with its own task) and takes the steps of
 * -Dsteps, separated by ';':
 * tap:<id name, shown text, drawn label or link text>[#N for the N-th of them] (the clickable view it sits in; a
 * list's row: its item click; where nothing takes a click, a finger's touch at its centre),
 * hold:<the same> (a long press), type:<text>, ime (the keyboard's action key), swipe:<up, down, left or right>[:<what>] (a finger drawn across the screen or the view showing what), action:<name> (the launcher's
 * gesture action of that name, e.g. SEARCH, APP_DRAWER, APEX_SETTINGS, as its gesture settings run it), back, wait:<ms>, grant, home, open,
 * open:<app of -Dapps> (its icon on the phone's home screen), notify:<app of -Dapps>:<title>:<text> (it posts a
 * notification), download:<host file> (the page in front offers it as a download link), uninstall:<app of -Dapps> (the system removes it), tap-notification:<title, text or id> (taps the
 * app's notification).
 * Home starts the phone's home app: the app's own launcher once it resolves the HOME intent, else the phone's.
 * An activity of another process of the app (the launcher's) starts that process first, as the device does.
 * -Dfiles=a.jpg,b.mp4,c.pdf puts files on the phone (Pictures, Movies, Documents by their type) before the start;
 * -Dapps=Chat,Maps installs apps (package com.example.<name>, one launcher activity) that launchers list;
 * -DfreeMb=N leaves N MB of free storage instead of 16 GB.
 * After the start and after each step it writes a PNG of the screen (the front dialog drawn over its activity) and
 * the texts on it to target/start.
 * Run: mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {HostEgl.class, ShadowLauncherActivityInfoLabel.class, StartApp.LoadingWebView.class,
        ShadowP2pGroupOwner.class, StartApp.BindingInstrumentation.class})
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Each activity's state as the device moves it: resumed, paused or stopped. */
    private final Map<Activity, String> state = new HashMap<>();
    private final Map<Activity, Intent> requests = new HashMap<>();
    private final File outDir = new File("target/start");
    private Application app;
    private Intent main;
    /** A screen of another app (system settings...) in front of the top activity, or null. */
    private Intent outside;
    /** The other app's screen that an activity of the app (a guide) was started over, or null. */
    private Intent behind;
    /** The activity started over that screen (the guide), and the one of the app that opened the screen. */
    private ActivityController<? extends Activity> over, behindCaller;
    private boolean home;
    /** The package of the phone's own home screen (a HOME activity, ranked under the app's own launcher once enabled). */
    private static final String PHONE_HOME = "com.android.launcher3";
    private int shot;
    /** The app's services running, by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** The app's notification listener once the system has bound it (notification access allowed), or null. */
    private NotificationListenerService listener;
    /** The app's processes started so far (the main one first). */
    private final Set<String> processes = new HashSet<>();
    /** The start command running, whose phone binds the app's services. */
    private static StartApp running;

    @Test
    public void start() throws Exception {
        outDir.mkdirs();
        for (File f : outDir.listFiles()) f.delete();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        phone();
        startAmber();
        app = RuntimeEnvironment.getApplication(); // the manifest's Application starts now (lazy), on the phone's network
        running = this;
        int free = Integer.getInteger("freeMb", 16_384) * 256; // 4 KB blocks: 16 GB free on every path unless -DfreeMb
        ShadowStatFs.registerStats("/", 8_388_608, free, free);
        HostMediaStore.install();
        startServers();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT); // not allowed yet
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT); // nor usage access
        for (String path : System.getProperty("files", "").split(",")) {
            if (!path.trim().isEmpty()) putOnPhone(new File(path.trim()));
        }
        for (String name : System.getProperty("apps", "").split(",")) {
            if (!name.trim().isEmpty()) installOnPhone(name.trim());
        }
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN); // the phone's home screen, under the app's own once enabled
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        homeFilter.setPriority(-1);
        ComponentName phoneHome = new ComponentName(PHONE_HOME, PHONE_HOME + ".Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(phoneHome);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(phoneHome, homeFilter);
        processes.add(Application.getProcessName());
        main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo icon = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, icon.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launch(main);
        settle(0);
        record("start");
        updateChecked();
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            try {
                if (step.startsWith("tap:")) tap(arg);
                else if (step.startsWith("hold:")) hold(arg);
                else if (step.startsWith("type:")) type(arg);
                else if (step.matches("swipe:\\w+:.+")) swipeOn(arg.split(":", 2)[0], arg.split(":", 2)[1]);
                else if (step.startsWith("swipe:")) swipe(arg);
                else if (step.startsWith("action:")) action(arg);
                else if (step.equals("back")) back();
                else if (step.startsWith("wait:")) waitFor(Long.parseLong(arg));
                else if (step.equals("grant")) answer(true);
                else if (step.equals("home")) home();
                else if (step.equals("open")) open();
                else if (step.startsWith("open:")) openApp(arg);
                else if (step.equals("ime")) ime();
                else if (step.startsWith("notify:")) notify(arg);
                else if (step.startsWith("download:")) download(arg);
                else if (step.startsWith("uninstall:")) uninstall(arg);
                else if (step.startsWith("tap-notification:")) tapNotification(arg);
                else if (step.startsWith("link:")) link(arg);
                else System.out.println("START unknown step " + step);
            } catch (Throwable t) {
                System.out.println("START step " + step + " failed: " + t);
                if (!(t instanceof IllegalStateException)) t.printStackTrace(System.out);
            }
            settle(0);
            for (int i = 0, calm = 0; i < 25 && calm < 2; i++) { // the step's work off the main thread ends, as a person sees it (the clock stays)
                Thread.sleep(20);
                settle(0);
                calm = busy() ? 0 : calm + 1;
            }
            settle(0);
            record(step.replaceAll("[^A-Za-z0-9]+", "_"));
        }
    }

    /**
     * The phone's network, storage and windows: a validated Wi-Fi network, the public folders (Pictures, Movies,
     * Documents...) on the shared storage's root, and windows visible once shown (their animations run to the end).
     */
    private void phone() {
        Context system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        ConnectivityManager cm = system.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        system.sendStickyBroadcast(new Intent(android.net.wifi.p2p.WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION) // Wi-Fi Direct on
                .putExtra(android.net.wifi.p2p.WifiP2pManager.EXTRA_WIFI_STATE, android.net.wifi.p2p.WifiP2pManager.WIFI_P2P_STATE_ENABLED));
    }

    /**
     * The servers the app reaches, as loopback replacements: the forecast server on the address its setting defaults
     * to; the time server, the mail API and Drive on free ports, which the phone's ntp_server, mail_server and
     * drive_server settings name. They stop with the run; a port another run holds stays with that run.
     */
    private void startServers() throws Exception {
        List<AutoCloseable> servers = new ArrayList<>();
        List<java.util.concurrent.Callable<AutoCloseable>> fixed = Arrays.asList(
                () -> named(new com.calculator.velrevel.calculator2.LocalNtpServer(0), galbetor.NtpTime.PREFS, galbetor.NtpTime.KEY_ADDRESS),
                () -> named(new com.calculator.velrevel.calculator2.LocalMailServer(), "mail_server", "url"),
                () -> new info.garlalix.weather.LocalWeatherServer(
                        java.net.URI.create(info.garlalix.weather.remote.WeatherRemoteDataSource.DEFAULT_SERVER).getPort()));
        for (java.util.concurrent.Callable<AutoCloseable> server : fixed) {
            try {
                servers.add(server.call());
            } catch (Exception taken) {
                System.out.println("START server not started: " + taken);
            }
        }
        com.calculator.velrevel.drive.LocalDriveServer drive = new com.calculator.velrevel.drive.LocalDriveServer();
        servers.add(drive);
        app.getSharedPreferences("drive_server", Context.MODE_PRIVATE).edit().putString("root_url", drive.getRootUrl()).commit();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            amber.destroy();
            for (AutoCloseable server : servers) {
                try {
                    server.close();
                } catch (Exception ignored) { }
            }
        }));
    }

    private java.lang.Process amber;

    /** The in-house servers' stand-in, listening before the app starts (its log: target/start/amber.log). */
    private void startAmber() throws Exception {
        amber = new ProcessBuilder("python3", "tools/amber-local-server.py")
                .redirectError(new File(outDir, "amber.log")).start();
        new java.io.BufferedReader(new java.io.InputStreamReader(amber.getInputStream())).readLine(); // its port: listening
    }

    /** The app's update check at its start, as the app stored it (the time of its answered request). */
    private void updateChecked() throws Exception {
        for (int i = 0; i < 40 && app.getSharedPreferences("lib_update_impl_sp", Context.MODE_PRIVATE).getLong("last_request_time", 0) == 0; i++) {
            Thread.sleep(50); // the request runs on the app's own thread
        }
        long at = app.getSharedPreferences("lib_update_impl_sp", Context.MODE_PRIVATE).getLong("last_request_time", 0);
        System.out.println("START update check " + (at == 0 ? "not answered" : "answered at " + new java.util.Date(at)));
    }

    /** A loopback server on a free port, named by the phone's setting (key of the preferences prefs). */
    private AutoCloseable named(AutoCloseable server, String prefs, String key) throws Exception {
        String address = (String) server.getClass().getMethod("getAddress").invoke(server);
        app.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString(key, address).commit();
        return server;
    }

    /** Opens a link on the phone as a tap on it in a mail does; link:mail, the last mail's link in target/mailbox. */
    private void link(String url) throws Exception {
        if (url.equals("mail")) {
            for (String line : Files.readAllLines(new File("target/mailbox").toPath())) if (line.startsWith("https://")) url = line;
        }
        launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A file of the host put on the phone's shared storage where its type belongs (the media store lists it). */
    private void putOnPhone(File f) throws Exception {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(f.getName()));
        String dir = mime == null ? Environment.DIRECTORY_DOCUMENTS : mime.startsWith("image/") ? Environment.DIRECTORY_PICTURES
                : mime.startsWith("video/") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOCUMENTS;
        File to = new File(Environment.getExternalStoragePublicDirectory(dir), f.getName());
        to.getParentFile().mkdirs();
        Files.copy(f.toPath(), to.toPath());
        System.out.println("START file " + to);
    }

    /** An app on the phone with one launcher activity, which LauncherApps lists as it does for launchers. */
    private void installOnPhone(String name) throws Exception {
        String pkg = installed(name);
        AppLockerTest.Companion.installApp(app, pkg, name);
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(pkg, pkg + ".Main"), 0);
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(info,
                new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle());
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(),
                ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ReflectionHelpers.ClassParameter.from(Context.class, app),
                        ReflectionHelpers.ClassParameter.from(LauncherActivityInfoInternal.class, internal)));
        System.out.println("START app " + pkg);
    }

    /**
     * The activity runs in its declared process: the running one, or one the device starts for it, whose Application
     * starts as outside the main process (VelreVelApplication starts the launcher there).
     */
    private void enterProcess(String activity) {
        String process;
        try {
            process = app.getPackageManager().getActivityInfo(new ComponentName(app, activity),
                    PackageManager.MATCH_DISABLED_COMPONENTS).processName;
        } catch (PackageManager.NameNotFoundException notInTheManifest) {
            return;
        }
        if (process.equals(Application.getProcessName())) return;
        System.out.println("START process " + process);
        ShadowApplication.setProcessName(process);
        ReflectionHelpers.setStaticField(LauncherApplication.class, "mProcessName", ""); // the name it read
        if (processes.add(process)) LauncherApplication.onCreate();
    }

    /** The phone's usage stats record the package's screen coming to the front. */
    private void toFront(String packageName) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(packageName, System.currentTimeMillis(),
                UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /** Starts an activity as the device does, or shows another app's screen for an intent outside the app. */
    private void launch(Intent intent) throws Exception {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri != null && PHONE_HOME.equals(ri.activityInfo.packageName)) { // the app goes home: as the Home key
            home();
            return;
        }
        if (ri != null && intent.hasCategory(Intent.CATEGORY_HOME) && app.getPackageName().equals(ri.activityInfo.packageName)) {
            toFront(ri.activityInfo.packageName); // the app's launcher as home
        }
        ActivityInfo info = ri != null && app.getPackageName().equals(ri.activityInfo.packageName) ? ri.activityInfo : null;
        if (info == null && (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName()))
                || googleSignIn(intent)) {
            System.out.println("START other app's screen " + intent);
            if (ri != null) toFront(ri.activityInfo.packageName);
            // The system's permission ask and its Bluetooth switch are dialogs over the app's activity: that one is
            // only paused.
            boolean ask = PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())
                    || BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction());
            if (!stack.isEmpty() && ask) pause(stack.peek());
            else if (!stack.isEmpty()) stop(stack.peek());
            outside = intent;
            return;
        }
        // The other app's screen in front (or under the guide over it) and the app's activity that opened it.
        Intent page = outside != null ? outside : behind;
        ActivityController<? extends Activity> pageCaller = outside != null ? stack.peek() : behindCaller;
        outside = null;
        home = false;
        // An activity-alias (the icon disguise) names its target activity.
        String name = info == null ? intent.getComponent().getClassName()
                : info.targetActivity != null ? info.targetActivity : info.name;
        int mode = info == null ? ActivityInfo.LAUNCH_MULTIPLE : info.launchMode;
        int flags = intent.getFlags();
        ActivityController<? extends Activity> same = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(name) && !c.get().isFinishing()) same = c;
        }
        ActivityController<? extends Activity> prev = stack.peek();
        if (prev != null) pause(prev);
        if (same != null && mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            System.out.println("START activity " + name + " (again, its own task comes to the front)");
            stack.remove(same);
            stack.push(same);
            if (page != null && (over == null || over == same)) { // the other app's screen stays under it
                behind = page;
                behindCaller = pageCaller;
                over = same;
            }
            start(same);
            same.newIntent(intent);
            resume(same);
            if (prev != same && !translucent(same.get())) stop(prev);
            return;
        }
        if (same != null && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            System.out.println("START activity " + name + " (again, the ones above it finish)");
            List<ActivityController<? extends Activity>> above = new ArrayList<>();
            while (stack.peek() != same) above.add(stack.pop());
            start(same);
            if (page != null && stack.contains(pageCaller)) { // the other app's screen above it is closed unanswered
                giveResult(pageCaller.get(), page, Activity.RESULT_CANCELED, null);
            }
            behind = null;
            over = null;
            same.newIntent(intent);
            resume(same);
            for (ActivityController<? extends Activity> c : above) end(c);
            return;
        }
        System.out.println("START activity " + name);
        enterProcess(name);
        Class<? extends Activity> cls = Class.forName(name, false, getClass().getClassLoader()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        List<ActivityController<? extends Activity>> covered = new ArrayList<>(stack);
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) stack.clear();
        if (page != null && over == null) { // started over the other app's screen, which stays under it
            behind = page;
            behindCaller = pageCaller;
            over = c;
        }
        stack.push(c);
        requests.put(c.get(), intent);
        c.setup();
        state.put(c.get(), "resumed");
        for (ActivityController<? extends Activity> old : covered) {
            if (!stack.contains(old) || old.get().isFinishing()) {
                stack.remove(old);
                end(old);
            } else if (!translucent(c.get())) {
                stop(old);
            }
        }
    }

    private static boolean translucent(Activity a) {
        TypedArray t = a.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        try {
            return t.getBoolean(0, false);
        } finally {
            t.recycle();
        }
    }

    private void pause(ActivityController<? extends Activity> c) {
        if (state.get(c.get()).equals("resumed")) {
            c.pause();
            state.put(c.get(), "paused");
        }
    }

    private void stop(ActivityController<? extends Activity> c) {
        pause(c);
        if (state.get(c.get()).equals("paused")) c.stop();
        state.put(c.get(), "stopped");
    }

    private void start(ActivityController<? extends Activity> c) {
        enterProcess(c.get().getClass().getName());
        if (state.get(c.get()).equals("stopped")) {
            c.restart();
            state.put(c.get(), "paused");
        }
    }

    private void resume(ActivityController<? extends Activity> c) {
        start(c);
        if (state.get(c.get()).equals("paused")) c.resume();
        state.put(c.get(), "resumed");
    }

    private void end(ActivityController<? extends Activity> c) {
        stop(c);
        c.destroy();
        state.remove(c.get());
    }

    /** The finished top activity goes; its caller gets the result it set and is resumed. */
    private void finishTop() {
        ActivityController<? extends Activity> done = stack.pop();
        pause(done);
        if (done == over) { // the other app's screen it was started over is in front again
            outside = behind;
            behind = null;
            over = null;
            end(done);
            return;
        }
        ActivityController<? extends Activity> caller = stack.peek();
        if (caller != null) {
            start(caller);
            ShadowActivity result = shadowOf(done.get());
            giveResult(caller.get(), requests.get(done.get()), result.getResultCode(), result.getResultIntent());
            resume(caller);
        } else {
            home = true;
        }
        end(done);
    }

    /** onActivityResult for an activity started for a result (a request code of 0 or more). */
    private static void giveResult(Activity caller, Intent request, int code, Intent data) {
        Object started = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        int requestCode;
        try {
            requestCode = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(started,
                    "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, request)), "requestCode");
        } catch (RuntimeException startedByTheApplication) {
            return;
        }
        if (requestCode >= 0) shadowOf(caller).receiveResult(request, code, data);
    }

    private Activity top() {
        if (home || outside != null || stack.isEmpty()) throw new IllegalStateException("no screen of the app in front");
        return stack.peek().get();
    }

    /** Runs the main looper, starts what the app started, drops finished activities, answers asks already allowed. */
    private void settle(long ms) throws Exception {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                continue;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                runService(service);
                continue;
            }
            ActivityController<? extends Activity> gone = null;
            for (ActivityController<? extends Activity> c : stack) if (c.get().isFinishing()) gone = c;
            if (gone != null && gone == stack.peek() && outside == null) {
                finishTop();
                continue;
            }
            if (gone != null && gone != stack.peek()) {
                stack.remove(gone);
                end(gone);
                continue;
            }
            String[] asked = asked();
            if (asked != null && Arrays.stream(asked).allMatch(p -> app.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED)) {
                answer(true); // the system answers at once for permissions already allowed
                continue;
            }
            break;
        }
    }

    /** A service the app started runs as on the device: created once, then given each start command. */
    private void runService(Intent intent) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) return;
        String name = intent.getComponent().getClassName();
        try {
            ServiceController<? extends Service> c = service(name, intent);
            c.withIntent(intent).startCommand(0, ++startId);
            if (shadowOf(c.get()).isStoppedBySelf()) {
                services.remove(name);
                c.destroy();
            }
        } catch (Exception | LinkageError e) {
            System.out.println("START service " + name + " failed: " + e);
        }
    }

    /** The app's service of that name, created once, on its first start or bind. */
    private ServiceController<? extends Service> service(String name, Intent intent) throws Exception {
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            System.out.println("START service " + name);
            c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, c);
        }
        return c;
    }

    /** The app's service a bound intent names or resolves to (its manifest's, or a library's merged in), else null. */
    private ComponentName appService(Intent intent) {
        ComponentName cn = intent.getComponent();
        ResolveInfo ri = cn == null ? app.getPackageManager().resolveService(intent, 0) : null;
        if (ri != null) cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
        return cn != null && app.getPackageName().equals(cn.getPackageName()) ? cn : null;
    }

    /** A service of the app bound as on the device: its onBind's binder goes to the connection with its name. */
    private void bind(ComponentName cn, Intent intent, ServiceConnection connection) {
        IBinder binder;
        try {
            binder = service(cn.getClassName(), intent).get().onBind(intent);
        } catch (Exception | LinkageError e) {
            System.out.println("START service " + cn.getClassName() + " failed: " + e);
            return;
        }
        connection.onServiceConnected(cn, binder);
    }

    /** A person waits: the time passes for the app's clock and for its background work (threads, coroutines, WorkManager). */
    private void waitFor(long ms) throws Exception {
        for (long left = ms; left > 0; left -= 50) {
            Thread.sleep(Math.min(50, left));
            settle(Math.min(50, left));
            frame();
        }
        for (int i = 0; i < 200 && busy(); i++) { // work still running: wait for it as a person would
            Thread.sleep(50);
            settle(50);
        }
    }

    /** Some thread of the app runs its own code (not waiting, not in a native call such as a socket read). */
    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] at = t.getValue();
            if (t.getKey() != Thread.currentThread() && t.getKey().getState() == Thread.State.RUNNABLE
                    && at.length > 0 && !at[0].isNativeMethod()) return true;
        }
        return false;
    }

    /** The permissions of the system's ask in front of the app, or null. */
    private String[] asked() {
        return outside != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(outside.getAction())
                ? outside.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) : null;
    }

    /**
     * grant: the person allows what the screen in front asks (the permission ask, the Bluetooth switch, the switch of
     * all-files access, display over other apps, usage access or notification access, Google's sign-in: the
     * phone's account) and
     * returns to the app; back: returns without allowing. The app's activity gets the screen's result. With the app's
     * guide shown over a settings page, grant turns on that page's switch and the app goes on as it does.
     */
    private void answer(boolean allow) {
        if (outside == null && behind != null && allow) { // the switch of the settings page behind the app's guide
            allowSpecial(behind.getAction());
            return;
        }
        if (outside == null) throw new IllegalStateException("nothing asked");
        behind = null;
        Intent request = outside;
        Intent data = null;
        int code = Activity.RESULT_CANCELED;
        String[] asked = asked();
        if (asked != null) {
            int[] results = new int[asked.length];
            if (allow) shadowOf(app).grantPermissions(asked);
            else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            code = Activity.RESULT_OK;
        } else if (allow && googleSignIn(request)) {
            com.calculator.velrevel.drive.CloudBackupTest.signIn(app);
            code = Activity.RESULT_OK;
            data = new Intent();
        } else if (allow && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(request.getAction())) {
            shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
            code = Activity.RESULT_OK;
        } else if (allow && (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(request.getAction())
                || Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(request.getAction()))) {
            app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        } else if (allow) {
            allowSpecial(request.getAction());
        }
        outside = null;
        ActivityController<? extends Activity> caller = stack.peek();
        if (caller == null) return;
        start(caller);
        giveResult(caller.get(), request, code, data);
        resume(caller);
    }

    /** The settings pages of display over other apps, usage access and notification access: their switch turned on. */
    private void allowSpecial(String action) {
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
            ShadowSettings.setCanDrawOverlays(true);
        } else if (Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(action)) {
            app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        } else if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(action)) {
            ComponentName listener = listenerService();
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
            shadowOf(app.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(listener, true);
        }
    }

    /** Google's sign-in screen (play services' own, on the phone): grant picks the phone's Google account. */
    private static boolean googleSignIn(Intent intent) {
        return intent.getComponent() != null
                && "com.google.android.gms.auth.api.signin.internal.SignInHubActivity".equals(intent.getComponent().getClassName());
    }

    private void back() {
        if (home) throw new IllegalStateException("on the home screen");
        if (outside != null) {
            answer(false);
            return;
        }
        View p = popup();
        Dialog d = front();
        if (p != null) {
            p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (d != null) {
            if (!backKey(d.getWindow())) d.onBackPressed();
        } else if (!backKey(top().getWindow())) top().onBackPressed();
    }

    /** The files that pages offer, by their path on the loopback page server. */
    private final Map<String, File> offered = new HashMap<>();
    private com.sun.net.httpserver.HttpServer pages;

    /**
     * download:<host file>: the page in front offers the file as a download link, served by a loopback server (HEAD,
     * GET, a Range from an offset); the WebView hands the link to the download listener the app set on it.
     */
    private void download(String path) throws Exception {
        File f = new File(path);
        WebView web = webView(root());
        if (!f.isFile()) throw new IllegalStateException("no file " + path);
        if (web == null || shadowOf(web).getDownloadListener() == null) throw new IllegalStateException("no page with a download listener");
        if (pages == null) {
            pages = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
            pages.createContext("/", ex -> {
                File file = offered.get(ex.getRequestURI().getPath());
                String range = ex.getRequestHeaders().getFirst("Range");
                long from = range == null ? 0 : Long.parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                if (file == null) ex.sendResponseHeaders(404, -1);
                else {
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                    ex.getResponseHeaders().add("Content-Type", mime == null ? "application/octet-stream" : mime);
                    ex.getResponseHeaders().add("Accept-Ranges", "bytes");
                    if (ex.getRequestMethod().equals("HEAD")) {
                        ex.getResponseHeaders().add("Content-Length", String.valueOf(file.length()));
                        ex.sendResponseHeaders(200, -1);
                    } else {
                        byte[] body = Files.readAllBytes(file.toPath());
                        ex.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
                        ex.getResponseBody().write(body, (int) from, (int) (body.length - from));
                    }
                }
                ex.close();
            });
            pages.start();
        }
        String at = "/files/" + f.getName();
        offered.put(at, f);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(f.getName()));
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:" + pages.getAddress().getPort() + at,
                web.getSettings().getUserAgentString(), null, mime == null ? "application/octet-stream" : mime, f.length());
    }

    private static WebView webView(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** A frame of the front window, drawn at the phone's time as the display draws it: view animations run on. */
    private void frame() {
        if (home || outside != null || stack.isEmpty()) return;
        Dialog d = front();
        View v = d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
        if (v.getWidth() == 0 || v.getHeight() == 0) return;
        frame(v);
    }

    /**
     * A frame of the window recorded as the display's renderer records it: every shown view draws, those under a
     * transparent parent too (a bitmap's canvas skips them, so a page revealed once its picture has drawn stays hidden).
     */
    public static void frame(View window) {
        android.graphics.RenderNode node = new android.graphics.RenderNode("frame");
        node.setPosition(0, 0, window.getWidth(), window.getHeight());
        drawnNow(window);
        window.draw(node.beginRecording());
        node.endRecording();
    }

    /** The window's drawing time is now (a window drawn by hand keeps the time of its last frame otherwise). */
    private static void drawnNow(View decor) {
        Object info = ReflectionHelpers.getField(decor, "mAttachInfo");
        if (info != null) ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
    }

    /** The Back key sent to the window's views (the focused one first); false where none takes it. */
    private static boolean backKey(android.view.Window w) {
        boolean down = w.superDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return w.superDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)) || down;
    }

    /**
     * Home: the phone's home screen comes to the front and the app goes to the background (its activities stop, as
     * they do for the home screen), or, where the HOME intent resolves to the app's own launcher (the default home),
     * that launcher comes to the front. Either way the usage stats record the home's package coming to the front.
     */
    private void home() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (!app.getPackageName().equals(ri.activityInfo.packageName)) {
            if (!stack.isEmpty() && outside == null) stop(stack.peek());
            toFront(ri.activityInfo.packageName);
            // Another app's task stays behind; a screen the app opened in its own task (a settings page, a system
            // ask) goes to the background with it and is in front again once the app's icon brings the task back.
            if (outside != null && (outside.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) outside = null;
            if (behind != null && (behind.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) behind = null; // under the lock screen
            home = true;
            return;
        }
        ActivityController<? extends Activity> launcher = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(ri.activityInfo.name) && !c.get().isFinishing()) launcher = c;
        }
        if (launcher == null) {
            launch(intent);
            return;
        }
        toFront(app.getPackageName());
        // The launcher's task comes to the front; the app's other activities stay where they are, stopped.
        System.out.println("START home " + ri.activityInfo.name);
        ActivityController<? extends Activity> prev = stack.peek();
        outside = null;
        home = false;
        if (prev != launcher) {
            pause(prev);
            stack.remove(launcher);
            stack.push(launcher);
            start(launcher);
        }
        launcher.newIntent(intent);
        resume(launcher);
        if (prev != launcher) stop(prev);
    }

    /** The launcher in front runs one of its gesture actions, as a gesture set to that action runs it. */
    private void action(String name) {
        if (!(top() instanceof com.android.launcher3.Launcher)) throw new IllegalStateException("no launcher in front");
        ((com.android.launcher3.Launcher) top()).runLauncherAction(name);
    }

    /**
     * A finger drawn across the front window, from a fifth of it to four fifths (or back), in frames of 16 ms: the
     * events go through the activity's dispatchTouchEvent as the device's touches do.
     */
    private void swipe(String dir) {
        Activity a = top();
        View decor = a.getWindow().getDecorView();
        float w = decor.getWidth(), h = decor.getHeight();
        float[] from = {w / 2, h / 2}, to = {w / 2, h / 2};
        switch (dir) {
            case "up": from[1] = h * 0.8f; to[1] = h * 0.2f; break;
            case "down": from[1] = h * 0.2f; to[1] = h * 0.8f; break;
            case "left": from[0] = w * 0.8f; to[0] = w * 0.2f; break;
            case "right": from[0] = w * 0.2f; to[0] = w * 0.8f; break;
            default: throw new IllegalStateException("swipe up, down, left or right");
        }
        long t = SystemClock.uptimeMillis();
        int steps = 10;
        for (int i = 0; i <= steps; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = i / (float) steps;
            dispatch(MotionEvent.obtain(t, t + i * 16L, action, from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f, 0));
        }
    }

    /**
     * swipe:<up|down|left|right>:<what>: a finger drawn across the view showing what (found as tap finds it, #N the
     * N-th), through its centre from a fifth of it to four fifths (or back), in frames of 16 ms.
     */
    private void swipeOn(String dir, String what) {
        int[] left = {1};
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(what);
        if (nth.matches()) left[0] = Integer.parseInt(nth.group(2));
        Object[] hit = find(root(), nth.matches() ? nth.group(1) : what, false, left);
        if (hit == null) throw new IllegalStateException("no view " + what);
        View v = (View) hit[0];
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float w = v.getWidth(), h = v.getHeight(), x = at[0] + w / 2, y = at[1] + h / 2;
        float[] from = {x, y}, to = {x, y};
        switch (dir) {
            case "up": from[1] = at[1] + h * 0.8f; to[1] = at[1] + h * 0.2f; break;
            case "down": from[1] = at[1] + h * 0.2f; to[1] = at[1] + h * 0.8f; break;
            case "left": from[0] = at[0] + w * 0.8f; to[0] = at[0] + w * 0.2f; break;
            case "right": from[0] = at[0] + w * 0.2f; to[0] = at[0] + w * 0.8f; break;
            default: throw new IllegalStateException("swipe up, down, left or right");
        }
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            dispatch(MotionEvent.obtain(t, t + i * 16L, action, from[0] + (to[0] - from[0]) * i / 10f, from[1] + (to[1] - from[1]) * i / 10f, 0));
        }
    }

    /** A finger put down and lifted at (x, y) of the front window. */
    private void touch(float x, float y) {
        long t = SystemClock.uptimeMillis();
        dispatch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        dispatch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A touch event goes to the front window: the popup, the dialog or the top activity, as the device's touches do. */
    private void dispatch(MotionEvent e) {
        View p = popup();
        Dialog d = front();
        if (p != null) p.dispatchTouchEvent(e);
        else if (d != null) d.dispatchTouchEvent(e);
        else top().dispatchTouchEvent(e);
        e.recycle();
    }

    /** The app's icon on the home screen: a running app comes to the front as it was; otherwise it starts. */
    private void open() throws Exception {
        if (!home) throw new IllegalStateException("the app's icon is on the home screen: home first");
        home = false;
        if (stack.isEmpty()) {
            launch(new Intent(main));
        } else if (outside == null) {
            resume(stack.peek());
        }
    }

    /** An installed app's icon (of -Dapps) on the phone's home screen: that app comes to the front. */
    private void openApp(String name) throws Exception {
        if (!home) throw new IllegalStateException("the app's icon is on the home screen: home first");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(installed(name));
        if (intent == null) throw new IllegalStateException("no app " + name);
        home = false;
        launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static String installed(String name) {
        return "com.example." + name.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    /** The app's notification listener service, as its manifest declares it. */
    private ComponentName listenerService() {
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().queryIntentServices(bind, 0).get(0);
        return new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
    }

    /**
     * notify:<app>:<title>:<text>: an installed app posts a notification. The shade shows it; once notification
     * access is allowed the system binds the app's listener (first time) and hands it the notification.
     */
    private void notify(String arg) throws Exception {
        String[] p = arg.split(":", 3);
        if (p.length < 3) throw new IllegalStateException("notify:<app>:<title>:<text>");
        ComponentName cn = listenerService();
        if (!app.getSystemService(NotificationManager.class).isNotificationListenerAccessGranted(cn)) {
            System.out.println("START notification of " + p[0] + " in the shade (no notification access allowed)");
            return;
        }
        if (listener == null) {
            listener = Robolectric.buildService(Class.forName(cn.getClassName()).asSubclass(NotificationListenerService.class)).create().get();
            listener.onListenerConnected();
        }
        String key = shadowOf(listener).addActiveNotification(installed(p[0]), ++startId,
                new Notification.Builder(app, "default").setSmallIcon(android.R.drawable.sym_def_app_icon)
                        .setContentTitle(p[1]).setContentText(p[2]).build());
        for (StatusBarNotification n : listener.getActiveNotifications()) {
            if (n.getKey().equals(key)) listener.onNotificationPosted(n);
        }
    }

    /**
     * uninstall:<app of -Dapps>: the system removes the app: gone from the package manager and the launchers' list, the
     * package-removed broadcasts sent and the launcher apps callbacks told.
     */
    private void uninstall(String name) throws Exception {
        String pkg = installed(name);
        int uid = app.getPackageManager().getApplicationInfo(pkg, 0).uid;
        shadowOf(app.getPackageManager()).deletePackage(pkg);
        com.google.common.collect.Multimap<?, LauncherActivityInfo> listed =
                ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowLauncherApps.class, "activityList");
        listed.values().removeIf(a -> pkg.equals(a.getComponentName().getPackageName()));
        android.net.Uri data = android.net.Uri.fromParts("package", pkg, null);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, data).putExtra(Intent.EXTRA_UID, uid)
                .putExtra(Intent.EXTRA_DATA_REMOVED, true).putExtra(Intent.EXTRA_REPLACING, false));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, data).putExtra(Intent.EXTRA_UID, uid));
        shadowOf(app.getSystemService(LauncherApps.class)).notifyPackageRemoved(pkg);
    }

    /**
     * tap-notification:<title, text or id>: taps the notification the app posted with that title, text or id (a
     * notification drawn by its own layout has neither): the shade sends its content intent and an auto-cancel one goes.
     */
    private void tapNotification(String what) throws Exception {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (StatusBarNotification n : shadowOf(nm).getActiveNotifications()) {
            Notification shown = n.getNotification();
            if (shown.contentIntent != null && (what.equals(String.valueOf(n.getId()))
                    || what.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || what.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT))))) {
                shown.contentIntent.send();
                if ((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(n.getTag(), n.getId());
                return;
            }
        }
        throw new IllegalStateException("no notification " + what);
    }

    /** The keyboard's action key (Go, Search, Done... as the field typed into asks) pressed, as the keyboard sends it. */
    private void ime() {
        View focus = root().findFocus();
        if (!(focus instanceof EditText)) focus = firstEdit(root());
        if (focus == null) throw new IllegalStateException("no text field");
        EditorInfo info = new EditorInfo();
        InputConnection ic = focus.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) { // the key is Enter
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            ic.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
    }

    /** The latest showing dialog of the top activity (or of no activity): the window in front. */
    private Dialog front() {
        if (home || outside != null || stack.isEmpty()) return null;
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Activity owner = activityOf(d.getContext());
            if (d.isShowing() && d.getWindow() != null && (owner == null || owner == top())) return d;
        }
        return null;
    }

    /** The latest popup window (a menu shown by a PopupWindow) over the top activity: its root view, or null. */
    private View popup() {
        if (home || outside != null || stack.isEmpty()) return null;
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            if (v.getClass().getName().endsWith("PopupDecorView") && v.isAttachedToWindow()
                    && activityOf(v.getContext()) == top()) return v;
        }
        return null;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private View root() {
        View p = popup();
        if (p != null) return p;
        Dialog d = front();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void tap(String what) {
        press(what, false);
    }

    private void hold(String what) {
        press(what, true);
    }

    private void press(String what, boolean hold) {
        View root = root();
        // what#N: the N-th (from 1) of the views showing what, in the screen's order
        int[] left = {1};
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(what);
        if (nth.matches()) {
            what = nth.group(1);
            left[0] = Integer.parseInt(nth.group(2));
        }
        int n = left[0];
        Object[] hit = find(root, what, true, left);
        if (hit == null) {
            left[0] = n;
            hit = find(root, what, false, left);
        }
        if (hit == null) throw new IllegalStateException("no view " + what + (n > 1 ? " #" + n : ""));
        View v = (View) hit[0];
        if (!hold && v.isFocusableInTouchMode()) v.requestFocus(); // a touch focuses a text field
        if (hit[1] != null) {
            ((ClickableSpan) hit[1]).onClick(v);
            return;
        }
        View shown = v;
        while (!(hold ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View && v != root) {
            if (!hold && v.getParent() instanceof AdapterView) { // a list's row: the list's item click
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                return;
            }
            v = (View) v.getParent();
        }
        if (!hold && !v.isClickable()) { // nothing on it takes a click: a finger's touch at its centre, as a person taps
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            touch(at[0] + shown.getWidth() / 2f, at[1] + shown.getHeight() / 2f);
            return;
        }
        if (!v.isEnabled()) throw new IllegalStateException(what + " is disabled");
        if (hold) v.performLongClick();
        else v.performClick();
    }

    /**
     * The view (and link) showing what: its id name, its text, its drawn label, or a link's text in it; a key first.
     * left[0] counts the matches down: the one where it reaches 0 is the hit.
     */
    private Object[] find(View v, String what, boolean clickable, int[] left) {
        if (!v.isShown()) return null;
        Object[] hit = match(v, what);
        if (hit != null && (!clickable || hit[1] != null || v.isClickable()) && --left[0] == 0) return hit;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Object[] r = find(((ViewGroup) v).getChildAt(i), what, clickable, left);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static Object[] match(View v, String what) {
        if (v.getId() != View.NO_ID) {
            try {
                if (what.equals(v.getResources().getResourceEntryName(v.getId()))) return new Object[] {v, null};
            } catch (Exception ignored) { }
        }
        if (v instanceof AppItemView && what.equals(((AppItemView) v).getLabel())) return new Object[] {v, null};
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (what.equals(String.valueOf(t).trim())) return new Object[] {v, null};
            if (t instanceof Spanned) {
                Spanned s = (Spanned) t;
                for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
                    if (what.equals(s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)).toString().trim())) {
                        return new Object[] {v, link};
                    }
                }
            }
        }
        return null;
    }

    private void type(String text) {
        View focus = root().findFocus();
        if (!(focus instanceof EditText)) focus = firstEdit(root());
        if (focus == null) throw new IllegalStateException("no text field");
        ((EditText) focus).append(text);
    }

    private View firstEdit(View v) {
        if (v instanceof EditText && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = firstEdit(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        // The host's WebView draws no page: the address it was given stands for the page.
        if (v instanceof WebView) out.add("# web page " + shadowOf((WebView) v).getLastLoadedUrl());
        if (v instanceof AppItemView && ((AppItemView) v).getLabel() != null) out.add(((AppItemView) v).getLabel());
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static int spec(int size, int screen) {
        return size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
                : size == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    private void record(String label) throws Exception {
        String name = String.format("%02d-%s", shot++, label.length() > 40 ? label.substring(0, 40) : label);
        List<String> out = new ArrayList<>();
        Bitmap bmp;
        if (home || outside != null && asked() == null || stack.isEmpty()) {
            bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.DKGRAY);
            out.add(outside != null && !home ? "# other app's screen " + outside : "# home screen");
        } else {
            Activity top = stack.peek().get();
            View decor = top.getWindow().getDecorView();
            bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            drawnNow(decor);
            decor.draw(canvas);
            out.add("# activity " + top.getClass().getName());
            texts(decor, out);
            Dialog d = front();
            if (asked() != null) out.add("# the system asks for " + String.join(", ", asked()));
            if (d != null) {
                View dialog = d.getWindow().getDecorView();
                WindowManager.LayoutParams lp = d.getWindow().getAttributes();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(255 * lp.dimAmount), 0, 0, 0));
                }
                // The window manager sizes the dialog's window by its attributes and places it by its gravity.
                int w = decor.getWidth(), h = decor.getHeight();
                dialog.measure(spec(lp.width, w), spec(lp.height, h));
                dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
                Rect at = new Rect();
                Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, dialog.getWidth(), dialog.getHeight(),
                        new Rect(0, 0, w, h), lp.x, lp.y, at);
                canvas.save();
                canvas.translate(at.left, at.top);
                drawnNow(dialog);
                dialog.draw(canvas);
                canvas.restore();
                out.add("# dialog " + d.getClass().getName());
                texts(dialog, out);
            }
            View p = popup();
            if (p != null) {
                // A popup's window stands where its layout params put it (a drop-down: below its anchor).
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) p.getLayoutParams();
                canvas.save();
                canvas.translate(lp.x, lp.y);
                p.draw(canvas);
                canvas.restore();
                out.add("# popup");
                texts(p, out);
            }
        }
        try (FileOutputStream fos = new FileOutputStream(new File(outDir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        try (PrintWriter w = new PrintWriter(new File(outDir, name + ".txt"), "UTF-8")) {
            for (String s : out) w.println(s);
        }
        System.out.println("START wrote " + name + " " + out);
    }

    /** The phone's WebView: each address the app loads is reported to the app's clients as a page loaded. */
    @org.robolectric.annotation.Implements(WebView.class)
    public static class LoadingWebView extends org.robolectric.shadows.ShadowWebView {
        @org.robolectric.annotation.Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            if (url == null || url.startsWith("javascript:")) performNoPageLoadClientCallbacks();
            else performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, headers);
        }
    }

    /** The phone's bindService: a service of the app connects as on the device (bind), others as Robolectric's default. */
    @org.robolectric.annotation.Implements(Instrumentation.class)
    public static class BindingInstrumentation extends org.robolectric.shadows.ShadowInstrumentation {
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            StartApp phone = running;
            ComponentName cn = phone == null ? null : phone.appService(intent);
            if (cn == null) return super.bindService(intent, connection, flags);
            new Handler(Looper.getMainLooper()).post(() -> phone.bind(cn, intent, connection)); // on the main thread, after the call
            return true;
        }
    }
}
