package com.ixrazo.launcher.settings.ui.gesture.draglist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.Preference;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import galbetor.AppContainer;
import galbetor.ViewHolderListener;

/**
 * The entries of a preference XML as rows that are put in order by dragging their handle: switch
 * entries (CustomSwitchPreference) show their switch, which writes the launcher preference of
 * their key. The order is kept in the launcher preferences under orderKey (keys joined by ";").
 */
public class CustomizeMenuListAdapter extends RecyclerView.Adapter<CustomizeMenuListAdapter.RowHolder> {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String SEPARATOR = ";";

    public final List<Preference> items = new ArrayList<>();
    private final Context context;
    private final ViewHolderListener dragListener;
    private final String orderKey;
    private final SharedPreferences prefs;

    public CustomizeMenuListAdapter(Context context, ViewHolderListener dragListener, int xmlRes, String orderKey) {
        this.context = context;
        this.dragListener = dragListener;
        this.orderKey = orderKey;
        this.prefs = AppContainer.getInstance(context).getLauncherPreferences().getPrefs();
        items.addAll(readEntries(context, xmlRes));
        applyStoredOrder();
    }

    /** The entries of the XML (categories and the screen itself left out), in document order. */
    private static List<Preference> readEntries(Context context, int xmlRes) {
        List<Preference> entries = new ArrayList<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if (tag.endsWith("PreferenceScreen") || tag.endsWith("PreferenceCategory")) {
                    continue;
                }
                Preference preference = tag.endsWith("SwitchPreference")
                        ? new CustomSwitchPreference(context) : new Preference(context);
                preference.setKey(parser.getAttributeValue(ANDROID_NS, "key"));
                int titleRes = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
                if (titleRes != 0) {
                    preference.setTitle(titleRes);
                } else {
                    preference.setTitle(parser.getAttributeValue(ANDROID_NS, "title"));
                }
                if (preference instanceof CustomSwitchPreference) {
                    boolean defaultValue = parser.getAttributeBooleanValue(ANDROID_NS, "defaultValue", true);
                    ((CustomSwitchPreference) preference).setDefaultValue(defaultValue);
                    ((CustomSwitchPreference) preference).setChecked(defaultValue);
                }
                entries.add(preference);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entries;
    }

    private void applyStoredOrder() {
        String stored = prefs.getString(orderKey, null);
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        final List<String> order = new ArrayList<>();
        Collections.addAll(order, stored.split(SEPARATOR));
        // Entries the stored order does not know go last, in document order.
        Collections.sort(items, (a, b) -> Integer.compare(rank(order, a), rank(order, b)));
    }

    private static int rank(List<String> order, Preference preference) {
        int i = order.indexOf(preference.getKey());
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        if (from < to) {
            Collections.rotate(items.subList(from, to + 1), -1);
        } else {
            Collections.rotate(items.subList(to, from + 1), 1);
        }
        notifyItemMoved(from, to);
    }

    public void saveOrder() {
        StringBuilder order = new StringBuilder();
        for (Preference preference : items) {
            if (order.length() > 0) {
                order.append(SEPARATOR);
            }
            order.append(preference.getKey());
        }
        prefs.edit().putString(orderKey, order.toString()).apply();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Preference preference = items.get(position);
        holder.title.setText(preference.getTitle());
        if (preference instanceof CustomSwitchPreference) {
            final String key = preference.getKey();
            holder.toggle.setVisibility(android.view.View.VISIBLE);
            holder.toggle.setOnCheckedChangeListener(null);
            holder.toggle.setChecked(prefs.getBoolean(key, ((CustomSwitchPreference) preference).isChecked()));
            holder.toggle.setOnCheckedChangeListener((button, checked) -> prefs.edit().putBoolean(key, checked).apply());
        } else {
            holder.toggle.setVisibility(android.view.View.GONE);
        }
        holder.handle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragListener != null) {
                dragListener.onViewHolderReady(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row: drag handle, title and (for switches) the switch `switch_preference`. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView handle;
        final TextView title;
        final SwitchCompat toggle;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            handle = new ImageView(context);
            handle.setImageResource(android.R.drawable.ic_menu_sort_by_size);
            row.addView(handle);
            title = new TextView(context);
            title.setPadding(padding, 0, padding, 0);
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            toggle = new SwitchCompat(context);
            toggle.setId(R.id.switch_preference);
            row.addView(toggle);
        }
    }
}
