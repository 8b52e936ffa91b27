/*
 * Shows a debug screen listing ComponentInfo entries in a RecyclerView, one row per entry, with
 * name and label text beside its icon. The activity owns the items list: ItemAdapter reads it for
 * the row count and for binding, and ItemViewHolder takes its two views from the row that
 * onCreateViewHolder builds, so the two must agree on child order. An options menu entry ends the
 * app's own process.
 */
package debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherAppState;

import java.util.ArrayList;
import java.util.List;

public class DebugActivity extends AppCompatActivity {

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Backing list shared with ItemAdapter; RecyclerView shows changes to it only after the
     * adapter is notified.
     */
    private List<ComponentInfo> items = new ArrayList<>();

    private RecyclerView recyclerView;
    private ItemAdapter adapter = new ItemAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);

        LauncherAppState.getInstance().getIconCache();

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void getData(View view) {
    }

    public void save(View view) {
    }

    public void query(View view) {
    }

    public void toast(View view) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Id 1 is the value onOptionsItemSelected matches; the entry's title comes from the
        // wallpaper_title string resource.
        MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE,
                R.string.wallpaper_title);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Ends this app's own process at once, so no later lifecycle callbacks run.
            Process.killProcess(Process.myPid());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout layout = new LinearLayout(DebugActivity.this);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            // Width 0 with weight 1 lets the text take all the width left after the fixed
            // 200-pixel image, and both views are 200 pixels tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 200);
            params.weight = 1;
            TextView textView = new TextView(DebugActivity.this);
            textView.setLayoutParams(params);
            layout.addView(textView);

            ImageView imageView = new ImageView(DebugActivity.this);
            params = new LinearLayout.LayoutParams(200, 200);
            imageView.setLayoutParams(params);
            layout.addView(imageView);


            return new ItemViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // Position runs from 0 to items.size() - 1, the range that getItemCount reports.
            ComponentInfo item = items.get(position);
            // Name and label go on separate lines, and a null field shows as the text "null"
            // through string concatenation.
            holder.title.setText(item.componentName + "\n" + item.label);
            holder.icon.setImageDrawable(item.icon);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        ItemViewHolder(View itemView) {
            super(itemView);

            ViewGroup group = (ViewGroup) itemView;

            // Child 0 is the TextView and child 1 the ImageView, in the order onCreateViewHolder
            // adds them, so reordering them there breaks these casts.
            title = (TextView) group.getChildAt(0);
            icon = (ImageView) group.getChildAt(1);
        }
    }
}
