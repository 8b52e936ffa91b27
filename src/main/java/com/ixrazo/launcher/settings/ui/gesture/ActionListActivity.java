package com.ixrazo.launcher.settings.ui.gesture;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galbetor.AppContainer;
import galbetor.LauncherActions;

/**
 * The actions a gesture or key can run (LauncherActions, "NONE" first). A tap stores the action's
 * name as the value of the preference extra_key (the gestures read their action from there) and
 * closes the list; the current action (extra_launcher_action) stands out.
 */
public class ActionListActivity extends AppCompatActivity {
    public static final String EXTRA_KEY = "extra_key";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_LAUNCHER_ACTION = "extra_launcher_action";

    private List<LauncherActions.ActionItem> actions;
    private String key;
    private String current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra(EXTRA_KEY);
        current = getIntent().getStringExtra(EXTRA_LAUNCHER_ACTION);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        actions = LauncherActions.buildActionList(this, true);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ActionsAdapter());
        setContentView(list);
    }

    private void onActionChosen(LauncherActions.ActionItem item) {
        if (key != null) {
            AppContainer.getInstance(this).getLauncherPreferences().getPrefs().edit()
                    .putString(key, item.getAction()).apply();
        }
        setResult(RESULT_OK);
        finish();
    }

    private class ActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            ImageView icon = new ImageView(parent.getContext());
            int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(parent.getContext());
            label.setPadding(padding, 0, 0, 0);
            row.addView(label);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LauncherActions.ActionItem item = actions.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ((ImageView) row.getChildAt(0)).setImageDrawable(item.getListIcon());
            TextView label = (TextView) row.getChildAt(1);
            label.setText(item.getListTitle());
            label.setTypeface(null, item.getAction().equals(current) ? Typeface.BOLD : Typeface.NORMAL);
            row.setOnClickListener(v -> onActionChosen(item));
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }
    }
}
