package com.ixrazo.launcher.defaultlauncher;

import galbetor.oO0O00;
import galbetor.oO0O000o;
import galbetor.oO0O00O;
import galbetor.oO0O00o0;
import galbetor.oO0O00oO;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import com.android.launcher3.LauncherApplication;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports whether this app is the default home app by asking each registered checker in turn. The
 * first checker that says yes is cached for later calls.
 */
public class DefaultLauncherManager implements LauncherChecker {
    /**
     * The holder defers building the instance until getInstance is first called. JVM class
     * initialization makes that one-time creation thread-safe.
     */
    static class SingletonHolder {
        static DefaultLauncherManager INSTANCE = new DefaultLauncherManager();
    }

    public static DefaultLauncherManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Intent homeIntent;
    private List<LauncherChecker> checkers;
    private LauncherChecker currentChecker;

    private DefaultLauncherManager() {
        checkers = new ArrayList<>();
        homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        initCheckers();

        LauncherApplication.getAppContext().getPackageManager();
    }

    /**
     * Fills the list only when it is empty, so checkers are never added twice. It also refills the
     * list after isDefaultLauncher cleared it.
     */
    private void initCheckers() {
        if (checkers.size() == 0) {
            checkers.add(new oO0O00oO());
            checkers.add(new oO0O00());
            checkers.add(new oO0O00o0());
            checkers.add(new oO0O00O());
            checkers.add(new oO0O000o());
        }
    }

    @Override
    public boolean isDefaultLauncher(Context context) {
        // The cached checker is asked first. If it now says no, every checker is tried again.
        if (currentChecker != null && currentChecker.isDefaultLauncher(context)) {
            return true;
        }
        initCheckers();
        for (LauncherChecker checker : checkers) {
            if (checker.isDefaultLauncher(context)) {
                currentChecker = checker;
                // The list is emptied once a match is cached. initCheckers rebuilds it the next
                // time the cached checker fails.
                checkers.clear();
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the package of the last chosen home activity through hidden platform classes, using
     * reflection. Returns "" when nothing was chosen or when any reflective step throws.
     */
    public String getLastChosenPackage(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setComponent(null);
        String str = intent.resolveTypeIfNeeded(contentResolver);
        try {
            Class<?> appGlobalsClass = Class.forName("android.app.AppGlobals");
            // getPackageManager is static, so the receiver passed to invoke is ignored.
            Object packageManager = appGlobalsClass.getMethod("getPackageManager", new Class[0]).invoke(appGlobalsClass, new Object[0]);
            Class<?> packageManagerClass = Class.forName("android.content.pm.IPackageManager");
            Object[] args = new Object[3];
            args[0] = intent;
            args[1] = str;
            args[2] = 65535;
            ResolveInfo resolveInfo = (ResolveInfo) packageManagerClass.getMethod("getLastChosenActivity", new Class[]{Intent.class, String.class, Integer.TYPE}).invoke(packageManager, args);
            String packageName;
            if (resolveInfo == null) {
                packageName = "";
            } else {
                packageName = resolveInfo.activityInfo.packageName;
            }
            return packageName;
        } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Records a last chosen handler for the home intent through the same reflective route.
     * Failures are only printed and never rethrown.
     */
    public void setDefaultLauncher(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        String str = intent.resolveTypeIfNeeded(context.getContentResolver());

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            Class<?> appGlobalsClass = Class.forName("android.app.AppGlobals");
            Object packageManager = appGlobalsClass.getMethod("getPackageManager", new Class[0]).invoke(appGlobalsClass, new Object[0]);
            Class<?> packageManagerClass = Class.forName("android.content.pm.IPackageManager");
            Object[] args = new Object[6];
            args[0] = intent;
            args[1] = str;
            args[2] = 65535;
            args[3] = filter;
            args[4] = 1081344;
            args[5] = new ComponentName(context, Activity.class);
            packageManagerClass.getMethod("setLastChosenActivity", new Class[]{Intent.class, String.class, Integer.TYPE, IntentFilter.class, Integer.TYPE, ComponentName.class}).invoke(packageManager, args);
        } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

}
