/*
 * Keeps one lazily created holder of the application context. The app must call init before
 * getContext or getPackageInfo can return anything but null.
 */
package com.renrafen.velrevel.base.model.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Java单例模式（双重校验锁）
 */
public class ContextHolder {

    private Context appContext;

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * object.
     */
    private volatile static ContextHolder instance;

    //私有化构造方法，防止外部直接创建对象
    private ContextHolder() {

    }

    //提供获取类实例的 getInstance()方法，来控制外部对象的获取，保证只有一个对象
    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {  //使用synchronized加锁
                if (instance == null) {
                    instance = new ContextHolder();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return appContext;
    }


    /**
     * Returns null both before init and when no package has the given name.
     */
    public PackageInfo getPackageInfo(String packageName){
        if (appContext != null){
            PackageManager pm = appContext.getPackageManager();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                return packageInfo;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public void init(Context context) {
        // Stores the application context, not the one passed in, so an Activity given here is not
        // kept.
        this.appContext = context.getApplicationContext();
    }
}
