/*
 * Adapter over two fixed lock options, each a title and summary string resource, which marks one
 * of them as checked based on the key given at construction. getView reuses recycled rows through
 * a ViewHolder kept in the view tag, hides the icon frame, fills both texts and sets the check
 * state. Position 0 is checked when the key is device_admin and position 1 when it is
 * write_system_settings; a null or other key leaves every row unchecked.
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

public class LockOptionsAdapter extends BaseAdapter {
    private final String checkedKey;
    private final List<Item> items = new ArrayList<>();
    private final Context context;

    private static class Item {
        int titleRes;
        int summaryRes;

        Item(int titleRes, int summaryRes) {
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
        }
    }

    private static class ViewHolder {
        TextView summaryView;
        CheckedTextView titleView;
        View iconFrame;
    }

    public LockOptionsAdapter(Context context) {
        this(context, null);
    }

    public LockOptionsAdapter(Context context, String checkedKey) {
        this.context = context;
        this.checkedKey = checkedKey;

        items.add(new Item(R.string.instant_lock_title, R.string.instant_lock_summary));
        items.add(new Item(R.string.timeout_lock_title, R.string.timeout_lock_summary));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null, and getView then leaves the row's texts as they were.
        return (position < 0 || position >= items.size()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row exists, so the layout is inflated and its child
        // views are looked up once and cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.icon_text_list_item, parent, false);
            holder = new ViewHolder();
            holder.iconFrame = convertView.findViewById(R.id.icon_frame);
            holder.titleView = (CheckedTextView) convertView.findViewById(R.id.title);
            holder.summaryView = (TextView) convertView.findViewById(R.id.summary);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iconFrame.setVisibility(View.GONE);
        Item item = (Item) getItem(position);
        if (item != null) {
            holder.titleView.setText(item.titleRes);
            holder.summaryView.setText(item.summaryRes);
        }

        // The check state is written on every bind because a recycled row would otherwise keep the
        // previous row's state.
        if (position == 0 && "device_admin".equals(checkedKey) || position == 1 && "write_system_settings".equals(checkedKey)) {
            // checked
            holder.titleView.setChecked(true);
            return convertView;
        }

        // not checked
        holder.titleView.setChecked(false);
        return convertView;
    }
}
