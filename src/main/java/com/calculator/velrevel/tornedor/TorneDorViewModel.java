package com.calculator.velrevel.tornedor;

import galbetor.AppListManager;
import galbetor.AppPreferenceStore;
import galbetor.ArrayFacade;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import galbetor.DesktopItemManager;
import galbetor.TorneDorPrefs;
import galbetor.TorneDorStatistics;
import kotlin.jvm.internal.Intrinsics;
import galbetor.LauncherInitializer;
import galbetor.LauncherPrefs;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixrazo.launcher.LauncherReceiver;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.db.InnerDatabase;
import com.calculator.velrevel.tornedor.bean.AppBean;
import com.calculator.velrevel.tornedor.bean.AppHiddenBean;
import com.calculator.velrevel.hidenotify.NotificationListener;
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TorneDorViewModel extends ViewModel {
    private static final String[] defaultHiddenPackages = {
            "com.instagram.android",
            "com.whatsapp",
            "com.whatsapp.w4b",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.facebook.lite",
            "com.dts.freefiremax",
            "com.google.android.youtube",
            "com.snapchat.android",
            "com.zhiliaoapp.musically",
            "com.android.vending",
            "org.telegram.messenger",
            "com.twitter.android",
            "com.android.chrome"
    };
    private final MutableLiveData<Boolean> busyState = new MutableLiveData<>(null);
    private final MutableLiveData<List<AppHiddenBean>> hiddenApps = new MutableLiveData<>();
    private final Observer<List<AppBean>> appsObserver;
    private final DesktopItemManager.ActionCallback callback = new DesktopItemManager.ActionCallback() {
        @Override
        public void onSuccess() {
            sendLauncherBroadcast();
            TorneDorViewModel.this.updateHiddenFlags();
        }

        @Override
        public void onFailure() {
            sendLauncherBroadcast();
            TorneDorViewModel.this.updateHiddenFlags();
        }
    };
    private Boolean lastState;

    public TorneDorViewModel() {
        this.hiddenPackages = AppPreferenceStore.getInstance(VelreVelApplication.Companion.getContext()).getSecondaryManager();
        this.appsObserver = apps -> {
            Set<String> hiddenPackages = this.hiddenPackages.getHiddenApps();

            List<AppBean> visibleApps = new ArrayList<>();
            for (AppBean app : apps) {
                if (!Intrinsics.areEqual(app.getPackageName(), VelreVelApplication.Companion.getContext().getPackageName())
                        && !Intrinsics.areEqual(app.getPackageName(), "com.google.android.googlequicksearchbox")
                        && !app.getAppName().isEmpty()) {
                    visibleApps.add(app);
                }
            }

            List<AppHiddenBean> hiddenAppBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleApps, 10));
            for (AppBean item : visibleApps) {
                // Popular apps sort first, then names not starting with a letter, then by initial letter
                char level;
                if (ArrayFacade.contains(defaultHiddenPackages, item.getPackageName())) {
                    level = '\u0000';
                } else if (Character.isUpperCase(item.getAppName().charAt(0))) {
                    level = Character.toUpperCase(item.getAppName().charAt(0));
                } else if (Character.isLowerCase(item.getAppName().charAt(0))) {
                    level = Character.toUpperCase(item.getAppName().charAt(0));
                } else {
                    level = '\u0001';
                }

                hiddenAppBeans.add(new AppHiddenBean(
                        item.getAppName(),
                        item.getPackageName(),
                        item.getPackageIntent(),
                        level,
                        hiddenPackages.contains(item.getPackageIntent())
                ));
            }

            List<AppHiddenBean> sortedApps = CollectionsKt.sortedWith(hiddenAppBeans,
                    new TorneDorViewModel$LevelComparator<>());

            hiddenApps.postValue(sortedApps);
        };

        AppListManager.instance.addObserver(appsObserver);
    }

    public final LiveData<List<HideNotificationBean>> getNotifications() {
        return InnerDatabase.Companion.getInstance(VelreVelApplication.Companion.getContext()).notificationDao().getAll();
    }

    public final MutableLiveData<List<AppHiddenBean>> getHiddenApps() {
        return hiddenApps;
    }

    public final MutableLiveData<Boolean> getBusyState() {
        return busyState;
    }

    public final void sendLauncherBroadcast() {
        Context context = VelreVelApplication.Companion.getContext();
        context.sendBroadcast(LauncherReceiver.createIntent(context));
    }

    public final void torneDor(List<AppHiddenBean> beans) {
        LauncherInitializer.getInstance().getItemManager().torneDor(beans, callback);
    }

    public final Boolean getLastState() {
        return lastState;
    }

    public final void unhideApps(List<AppHiddenBean> beans) {
        LauncherInitializer.getInstance().getItemManager().unhideApps(beans, callback);
    }

    public final void setLastState(Boolean lastState) {
        this.lastState = lastState;
    }

    public final void pinApps(List<AppHiddenBean> beans) {
        LauncherInitializer.getInstance().getItemManager().pinApps(beans, callback);
    }

    private void refreshNotificationListener() {
        if (TorneDorPrefs.INSTANCE.isNotificationHidden()) {
            NotificationListener listener = NotificationListener.Companion.getInstance();
            if (listener != null) {
                listener.open();
            }
        }
    }

    private void updateHiddenFlags() {
        final Set<String> hiddenPackages = this.hiddenPackages.getHiddenApps();
        hiddenPackages.toString();

        List<AppHiddenBean> invalidated = hiddenApps.getValue();

        if (invalidated == null) {
            return;
        }

        List<AppHiddenBean> updated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(invalidated, 10));
        for (AppHiddenBean item : invalidated) {
            item.setHidden(hiddenPackages.contains(item.getPackageIntent()));
            updated.add(item);
        }

        TorneDorStatistics.INSTANCE.trackExit();

        refreshNotificationListener();

        hiddenApps.postValue(updated);
    }

    private final LauncherPrefs hiddenPackages;

    @Override
    protected void onCleared() {
        AppListManager.instance.removeObserver(appsObserver);
        super.onCleared();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker ignored) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
