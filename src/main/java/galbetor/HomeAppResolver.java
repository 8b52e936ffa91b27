/*
 * Decides whether some home-screen strategy works for a context, and reads or writes the system's
 * remembered home activity. isReady tries five strategy predicates in a fixed order, keeps the
 * first that succeeds as its delegate and empties the candidate list. Later calls ask the delegate
 * first and fall back to a fresh search only when it fails. The other two methods reach
 * android.app.AppGlobals and IPackageManager through reflection and only print errors. One lazily
 * created instance is shared by all callers.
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
import java.util.Iterator;
import java.util.List;

public class HomeAppResolver implements ContextPredicate {

    /**
     * Candidates in the order they are tried; emptied once one succeeds, refilled by
     * populateResolvers while empty.
     */
    private List resolvers = new ArrayList();
    /**
     * The predicate that most recently succeeded, or null until one has.
     */
    private ContextPredicate delegate;
    private PackageManager packageManager;
    private final Intent homeIntent;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * guarantees it happens once.
     */
    private static abstract class SingletonHolder {
        static HomeAppResolver instance = new HomeAppResolver();
    }

    /**
     * Needs LauncherApplication's app context to exist when getInstance is first called.
     */
    private HomeAppResolver() {
        homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        populateResolvers();
        //获取PackageManager
        packageManager = LauncherApplication.getAppContext().getPackageManager();
    }

    public static HomeAppResolver getInstance() {
        return SingletonHolder.instance;
    }

    private void populateResolvers() {
        // Fills only an empty list, so repeated calls never add duplicate candidates.
        if (resolvers.size() == 0) {
            resolvers.add(new PrimaryHomeStrategy());
            resolvers.add(new SecondaryHomeStrategy());
            resolvers.add(new TertiaryHomeStrategy());
            resolvers.add(new HomeSettingsLauncher());
            resolvers.add(new FallbackHomeStrategy());
        }
    }

    @Override
    public boolean isReady(Context context) {

        // A delegate that stops being ready stays set and falls through to a full search; it is
        // replaced only when another candidate succeeds.
        if (delegate != null) {
            if (delegate.isReady(context))
                return true;
        }
        populateResolvers();

        // The first candidate that succeeds is remembered and used from then on.
        Iterator i = resolvers.iterator();
        while (i.hasNext()) {
            ContextPredicate predicate = (ContextPredicate) i.next();
            if (predicate.isReady(context)) {
                delegate = predicate;
                // Example: Secondary succeeds, becomes the delegate and the list empties; if it
                // later fails, populateResolvers rebuilds all five and Primary is tried first
                // again.
                resolvers.clear();
                return true;
            }
        }
        return false;
    }

    // Reads the last chosen home activity through the hidden IPackageManager API.
    public String getLastChosenPackage(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setComponent(null);
        // The type resolved here is handed to the hidden lookup together with the intent.
        String s = intent.resolveTypeIfNeeded(contentResolver);


        try {
            Class clazz = Class.forName("android.app.AppGlobals");
            // The Class object is passed as the receiver, which Method.invoke ignores when the
            // target method is static.
            Object pm = clazz.getMethod("getPackageManager").invoke(clazz);
            clazz = Class.forName("android.content.pm.IPackageManager");
            Method getLastChosenActivity = clazz.getMethod("getLastChosenActivity", Intent.class, String.class, int.class);
            ResolveInfo info = (ResolveInfo) getLastChosenActivity.invoke(pm, intent, s, 65535);
            // A null ResolveInfo returns an empty string, the same value returned after a caught
            // reflection error, so callers cannot tell the two apart.
            if (info == null) return "";
            return info.activityInfo.packageName;
        } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException |
                 NoSuchMethodException e) {
            e.printStackTrace();
        }
        return "";
    }

    // Stores the last chosen home activity through the hidden IPackageManager API.
    public void setLastChosenActivity(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");

        ContentResolver contentResolver = context.getContentResolver();
        String type = intent.resolveTypeIfNeeded(contentResolver);
        // 构建 IntentFilter
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        try {
            Class<?> clazz = Class.forName("android.app.AppGlobals");
            Method method = clazz.getMethod("getPackageManager");
            Object pm = method.invoke(clazz);

            clazz = Class.forName("android.content.pm.IPackageManager");
            method = clazz.getMethod("setLastChosenActivity", Intent.class, String.class, int.class,
                    IntentFilter.class, int.class, ComponentName.class);

            // Arguments follow the reflected signature: intent, resolved type, 65535, the filter,
            // 1081344, and a ComponentName pairing this context's package with
            // android.app.Activity; failures are printed and nothing is returned.
            method.invoke(pm, intent, type, 65535,
                    filter, 1081344,
                    new ComponentName(context, Activity.class));
        } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException |
                 NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
