/*
 * Feeds a list view with two fixed lock choices, each shown as a checkable title over a summary
 * taken from string resources. getView inflates a row or reuses one, hides its icon frame and
 * fills in its text. It then ticks a row by settingKey: "device_admin" ticks row 0,
 * "write_system_settings" ticks row 1, and any other key, null included, leaves both unticked.
 */
package galbetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.ixrazo.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class LockTypeAdapter extends BaseAdapter {

    private static class LockOption {
        int titleRes;
        int summaryRes;

        LockOption(int titleResId, int summaryResId) {
            this.titleRes = titleResId;
            this.summaryRes = summaryResId;
        }
    }

    private static class ViewHolder {
        View frame;
        CheckedTextView title;
        TextView summary;
    }

    private final List<LockOption> options = new ArrayList<>();
    private final Context context;
    /**
     * Null when built through the one-argument constructor, which leaves every row unticked.
     */
    private final String settingKey;

    public LockTypeAdapter(Context context) {
        this(context, null);
    }

    public LockTypeAdapter(Context context, String key) {
        this.context = context;
        this.settingKey = key;
        // The order of these two adds fixes positions 0 and 1, which getView's tick rule tests, so
        // reordering them moves the tick.
        options.add(new LockOption(R.string.instant_lock_title, R.string.instant_lock_summary));
        options.add(new LockOption(R.string.timeout_lock_title, R.string.timeout_lock_summary));
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing. getView then leaves whatever
        // text a recycled row already showed.
        if (position >= 0 && position < options.size()) {
            return options.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and kept in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.icon_text_list_item, parent, false);
            holder = new ViewHolder();
            holder.frame = convertView.findViewById(R.id.icon_frame);
            holder.title = (CheckedTextView) convertView.findViewById(R.id.title);
            holder.summary = (TextView) convertView.findViewById(R.id.summary);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every call because a recycled row may come from an adapter that showed the
        // frame.
        holder.frame.setVisibility(View.GONE);

        LockOption option = (LockOption) getItem(position);
        if (option != null) {
            holder.title.setText(option.titleRes);
            holder.summary.setText(option.summaryRes);
        }

        // Starts false on each call so a recycled row does not keep an earlier tick.
        boolean checked = false;
        if (position == 0 && "device_admin".equals(settingKey)) {
            checked = true;
        } else if (position == 1 && "write_system_settings".equals(settingKey)) {
            checked = true;
        }
        holder.title.setChecked(checked);

        return convertView;
    }
}
