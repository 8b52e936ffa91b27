package androidx.arch.ui.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.generator.SingleType;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A list built with SingleType binds its rows and reports a tapped row by its data index. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleTypeAdapterTest {
    @Test
    public void rowsBindAndClicksReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        int[] clicked = {-1};
        RecyclerAdapter<String> adapter = SingleType.<String>type()
                .layout((a, parent) -> new ViewTypeHolder(new TextView(parent.getContext())))
                .injector((a, entry, holder, payloads) -> ((TextView) holder.itemView).setText(entry))
                .adapt();
        adapter.setItemClickListener((a, holder, position) -> clicked[0] = position);
        adapter.attachTo(list);
        adapter.submitData(Arrays.asList("a", "b", "c"), false, true);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getChildCount());
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
    }
}
