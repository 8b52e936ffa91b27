/*
 * Lazily created singleton that answers isSupported by trying a fixed chain of five conditions and
 * caching the first one that accepts. After a match the chain is cleared, and initCheckers
 * rebuilds it only when the cached condition later refuses. Two reflective helpers use the hidden
 * IPackageManager from AppGlobals: getLastChosenPackage reads the package of the last chosen HOME
 * activity, and setAsDefaultHome records a HOME preference. Reflection failures are printed and
 * swallowed. The constructor reads LauncherApplication's app context, so that context must exist
 * before the first getInstance call.
 */
package galbetor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.android.launcher3.LauncherApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DefaultHomeManager implements ContextCondition {
    private List<ContextCondition> checkers = new ArrayList<>();
    private ContextCondition currentChecker;
    private final Intent homeIntent;
    private PackageManager packageManager;


    /**
     * The nested holder is initialized only on the first getInstance call, and JVM class
     * initialization makes that creation happen once across threads.
     */
    static class Holder{
        static DefaultHomeManager INSTANCE = new DefaultHomeManager();
    }

    public static DefaultHomeManager getInstance(){
        return Holder.INSTANCE;
    }

    private DefaultHomeManager() {
        homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        initCheckers();
        packageManager = LauncherApplication.getAppContext().getPackageManager();

    }

    private void initCheckers() {

        // The size check stops repeated calls from adding duplicates; the list refills only after
        // isSupported has cleared it.
        if (checkers.size() == 0) {
            checkers.add(new PrimaryHomeCondition());
            checkers.add(new SecondaryHomeCondition());
            checkers.add(new TertiaryHomeCondition());
            checkers.add(new QuaternaryHomeCondition());
            checkers.add(new FallbackHomeCondition());

        }


    }

    @Override
    public boolean isSupported(Context context) {


        // Fast path: a previously chosen condition that still accepts the context skips the whole
        // chain.
        if (currentChecker != null && currentChecker.isSupported(context)) {
            return true;
        }
        initCheckers();
        // Order sets priority: the Primary condition is tried first and the Fallback last, so the
        // earliest accepting condition wins.
        for (ContextCondition checker : checkers) {
            if (checker.isSupported(context)) {
                currentChecker = checker;
                // Clearing drops the unused conditions; if currentChecker later refuses, the
                // initCheckers call above creates fresh instances and the chain runs again.
                checkers.clear();
                return true;
            }
        }
        return false;
    }

    public String getLastChosenPackage( Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setComponent(null);
        String resolve = intent.resolveTypeIfNeeded(contentResolver);
        try {
            Class<?> ActivityManagerNative;
            Class<?> IPackageManager;
            ActivityManagerNative = Class.forName("android.app.AppGlobals");
            Method getDefault = ActivityManagerNative.getMethod("getPackageManager");
            // getPackageManager is static on AppGlobals, so the receiver passed to invoke is
            // ignored.
            Object amn = getDefault.invoke(ActivityManagerNative);
            IPackageManager = Class.forName("android.content.pm.IPackageManager");
            Method getLastChosenActivity = IPackageManager
                    .getMethod("getLastChosenActivity", Intent.class, String.class, int.class);

            // Calls the hidden getLastChosenActivity(Intent, String, int) with the intent, its
            // resolved type and the flags value 65535 as given.
            ResolveInfo resolveInfo = (ResolveInfo) getLastChosenActivity.invoke(amn,
                    intent,
                    resolve,
                    65535);
            // An empty string means no recorded choice; the reflection-failure path below also
            // returns an empty string, so callers cannot tell the two cases apart.
            if (resolveInfo == null)
                return "";

            return resolveInfo.activityInfo.packageName;

        } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setAsDefaultHome(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        String resolver = intent.resolveTypeIfNeeded(context.getContentResolver());
        Class<?> ActivityManagerNative;
        Class<?> IPackageManager;

        // The filter carries MAIN with the HOME and DEFAULT categories and is handed to
        // setLastChosenActivity together with the intent.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            ActivityManagerNative = Class.forName("android.app.AppGlobals");
            Method getDefault = ActivityManagerNative.getMethod("getPackageManager");
            Object amn = getDefault.invoke(ActivityManagerNative);
            IPackageManager = Class.forName("android.content.pm.IPackageManager");
            Method setLastChosenActivity = IPackageManager
                    .getMethod("setLastChosenActivity", Intent.class,
                            String.class,
                            int.class,
                            IntentFilter.class,
                            int.class,
                            ComponentName.class);

            // The chosen component is built from the caller context's package with the class name
            // android.app.Activity; 0x00108000 is passed as given.
            setLastChosenActivity.invoke(amn,
                    intent,
                    resolver,
                    65535,
                    filter,
                    0x00108000,
                    new ComponentName(context, Activity.class));
        } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException | NoSuchMethodException e) {
            // Exceptions raised inside the invoked method arrive wrapped in
            // InvocationTargetException, so they are also only printed and the caller gets no
            // signal.
            e.printStackTrace();
        }

    }
}
