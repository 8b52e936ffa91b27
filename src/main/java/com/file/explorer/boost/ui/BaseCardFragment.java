/*
 * Base class for the animated boost screens. onCreate reads the launch arguments once, caps the
 * app count at 30 and stretches stepDuration so that counting through the apps takes at least
 * three seconds. Subclasses call killBackgroundApps to ask the system to stop each running app
 * listed by the hosting ToolkitMasterActivity. They then call openResultPage, which builds a
 * ToolKitResultFragment with its arguments and posts showResultFragment. The resultScheduled flag
 * lets each fragment instance show its result page only once.
 */
package com.file.explorer.boost.ui;

import galbetor.AppInfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.renrafen.velrevel.base.model.compoment.ContentHost;
import com.file.explorer.clean.ui.ToolKitResultFragment;

import java.util.List;

public abstract class BaseCardFragment<T extends ViewBinding> extends BaseFragment<T> {

    /**
     * Milliseconds spent per counted app; onCreate may lengthen it.
     */
    public long stepDuration = 300;
    private boolean resultScheduled = false;
    public int appCount;
    public boolean realFunction;
    Runnable showResultTask =
            new Runnable() {
                @Override
                public void run() {
                    showResultFragment();
                }
            };
    private ToolKitResultFragment resultFragment;

    private void showResultFragment() {
        // isAdded skips the posted task if the fragment was detached before it ran, and
        // resultScheduled blocks a second showing.
        if (isAdded() && !resultScheduled) {
            resultScheduled = true;
            ContentHost contentHost = getContentHost();
            if (contentHost != null) {
                // resultFragment is assigned in openResultPage, which must run before this task.
                Bundle bundle = resultFragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("container_id", android.R.id.content);
                bundle.putString("fragment_tag", ToolKitResultFragment.class.getName());
                contentHost.showFragment(resultFragment, false);
            }
        }
    }

    protected abstract void readArguments(Bundle arguments);

    protected void openResultPage(int appCount, String function) {
        resultFragment = new ToolKitResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("_id", appCount);
        bundle.putString("function", function);
        resultFragment.setArguments(bundle);
        // A delay of 0 still defers the show until the current message has finished, so the
        // calling animation callback returns first.
        Handler handler = new Handler();
        handler.postDelayed(showResultTask, 0);
    }

    public void killBackgroundApps() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        // Precondition: the host must be a ToolkitMasterActivity, or this cast throws
        // ClassCastException.
        ToolkitMasterActivity activity = ((ToolkitMasterActivity) fragmentActivity);
        List<AppInfo> runningApps = activity.getRunningApps();
        if (runningApps != null) {
            ActivityManager am =
                    (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
            // The try surrounds the whole loop, so an exception from one package ends the loop for
            // the remaining ones and is only printed.
            try {
                for (AppInfo info : runningApps) {
                    am.killBackgroundProcesses(info.getPackageName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
            // A missing key reads as 0, which leaves stepDuration at its default.
            appCount = bundle.getInt("app_counts");
            if (appCount > 30) appCount = 30;
            realFunction = bundle.getBoolean("real_function");
            // Stretch the per-app step so the whole run lasts at least three seconds
            if (appCount > 0 && appCount * stepDuration < 3000) {
                // Example: 6 apps × 300 = 1800 < 3000, so the step becomes 500 ms; 7 apps give 428
                // by integer division (2996 ms total); 20 apps × 300 = 6000 keeps 300.
                stepDuration = 3000 / appCount;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
