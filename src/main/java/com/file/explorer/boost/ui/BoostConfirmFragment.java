/*
 * Lets the user choose which apps to boost before the boost starts. setAppList is meant to run
 * before the view exists: it shuffles the list and unchecks every app after the first 30, and
 * initViews then hands that list to an AppInfoListAdapter. A select-all checkbox and the row
 * checkboxes keep each other in step through onSelectAllChanged and onItemChecked, with
 * suppressCheckEvent telling the two kinds of change apart. The confirm button is clickable only
 * while at least one app is checked. Pressing it passes the selected apps and the function name
 * from the arguments to the BoostListener, but only when the host reports no ad ready.
 */
package com.file.explorer.boost.ui;

import galbetor.AppInfo;
import galbetor.StartupTracker;
import galbetor.ToolkitNavigator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.file.explorer.boost.adapter.AppInfoListAdapter;
import com.file.explorer.clean.R;
import com.file.explorer.clean.databinding.FragmentBoostConfimBinding;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoostConfirmFragment extends Fragment
        implements AppInfoListAdapter.OnItemCheckedListener, View.OnClickListener {


    private TextView countText;
    private RecyclerView recyclerView;
    private AppInfoListAdapter appAdapter;
    private MaterialButton confirmButton;
    private List<AppInfo> appList = new ArrayList<AppInfo>();
    private String function;
    private BoostListener listener;
    /**
     * Set only just before a programmatic select-all change, and cleared by the listener call that
     * change triggers.
     */
    private boolean suppressCheckEvent = false;
    private FragmentBoostConfimBinding binding;

    private void updateButtonState() {
        // Clickable state and colour follow whether any row is checked.
        if (appAdapter.hasItemWithState(true)) {
            confirmButton.setClickable(true);
            confirmButton.setBackgroundColor(getResources().getColor(R.color.color_2760ef));
        } else {
            confirmButton.setClickable(false);
            confirmButton.setBackgroundColor(getResources().getColor(R.color.color_a0bcff));
        }
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Skip the change triggered programmatically from onItemChecked
        if (suppressCheckEvent) {
            // The setChecked in onItemChecked fires this listener synchronously; resetting the
            // flag here means the user's next select-all tap is handled normally and individual
            // choices are not overwritten by setAllChecked.
            suppressCheckEvent = false;
        } else {
            appAdapter.setAllChecked(isChecked);
            if (isChecked) {
                confirmButton.setClickable(true);
                confirmButton.setBackgroundColor(getResources().getColor(R.color.color_2760ef));
            } else {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundColor(getResources().getColor(R.color.color_a0bcff));
            }
        }
    }

    private void bindInfo() {
        if (appList != null) {
            // The count shows every listed app, not only the checked ones.
            String count = String.valueOf(appList.size());
            countText.setText(count);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            function = bundle.getString("function");
        }
        String start = getString(R.string.app_card_action_boost);
        confirmButton.setText(start);
    }

    private void initViews() {
        countText = binding.appsText;
        confirmButton = binding.oneKeyButton;
        confirmButton.setOnClickListener(this);
        recyclerView = binding.appList;
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        appAdapter = new AppInfoListAdapter(appList);
        appAdapter.setOnItemCheckedListener(this);
        recyclerView.setAdapter(appAdapter);
        // Above 30 apps, the ones past 30 were unchecked by setAppList, so select-all starts
        // cleared; this happens before the listener is attached, so it does not trigger
        // setAllChecked.
        if (appAdapter.getItemCount() > 30) {
            binding.allAppCheckBox.setChecked(false);
        }
        binding.allAppCheckBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked));
    }

    private void requestAd() {
        FragmentActivity fragmentActivity = requireActivity();
        if (fragmentActivity instanceof ToolkitNavigator) {
            ((ToolkitNavigator) fragmentActivity).loadAd();
        }
    }

    public static BoostConfirmFragment newInstance(String function) {
        Bundle args = new Bundle();
        args.putString("function", function);
        BoostConfirmFragment fragment = new BoostConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isAdReady() {
        FragmentActivity fragmentActivity = requireActivity();
        if (fragmentActivity instanceof ToolkitNavigator) {
            return ((ToolkitNavigator) fragmentActivity).isAdReady();
        }
        return false;
    }

    @Override
    public void onItemChecked(int position, AppInfo item) {
        boolean hasUnchecked = appAdapter.hasItemWithState(false);
        CheckBox allAppCheckBox = binding.allAppCheckBox;
        // The flag is set only when setChecked will really change the box and so fire its
        // listener. Example: the box is checked and the user unchecks one app, so hasUnchecked is
        // true, both sides match, and the box is cleared under suppression.
        if (allAppCheckBox.isChecked() == hasUnchecked) {
            suppressCheckEvent = true;
            allAppCheckBox.setChecked(!hasUnchecked);
        }
        updateButtonState();
    }

    public void startBoost() {
        dispatchBoost();
    }

    public void dispatchBoost() {
        // Precondition: setListener must have been called first, or this throws
        // NullPointerException.
        listener.onBoost(appAdapter.getSelectedItems(), function);
    }

    public void setAppList(List<AppInfo> apps) {
        if (apps == null) return;
        int appCount = apps.size();
        if (appCount != 0) {
            appList = apps;
            // Shuffles the caller's list in place; appList is that same list object.
            Collections.shuffle(apps);
            if (appCount <= 30) return;
            // Example: with 35 apps, indices 30 to 34 are unchecked and the first 30 keep their
            // state.
            for (int i = 30; i < appCount; i++) {
                appList.get(i).setChecked(false);
            }
        }
    }

    public void setListener(BoostListener dispatchBoostListener) {
        this.listener = dispatchBoostListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.oneKeyButton && listener != null) {
            StartupTracker.trackOneKeyClick();
            // The boost is dispatched from here only when no ad is ready.
            if (!isAdReady()) {
                dispatchBoost();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentBoostConfimBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because bindInfo writes into the count text and button that it
        // looks up.
        initViews();
        bindInfo();
        requestAd();
    }

    public interface BoostListener {
        public void onBoost(List<AppInfo> appList, String function);
    }
}
