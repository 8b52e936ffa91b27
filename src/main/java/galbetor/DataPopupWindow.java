/*
 * Builds a full-width popup window that shows a vertical list of options. The constructor sets up
 * a white FrameLayout with top padding, holding a RecyclerView bound to one adapter. setData and
 * setListener only forward to that adapter, so the list content and the selection callback can be
 * changed after construction.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.file.explorer.largefile.adapter.PopupWindowAdapter;

import java.util.List;

public final class DataPopupWindow extends PopupWindow {
  private final Context context;
  private final PopupWindowAdapter adapter;

  public DataPopupWindow(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    // One adapter is created here and shared by the RecyclerView and both setters, so later calls
    // update the list already attached to the popup.
    adapter = new PopupWindowAdapter();

    FrameLayout rootView = new FrameLayout(context);
    rootView.setBackgroundColor(Color.WHITE);
    ViewGroup.LayoutParams layoutParams =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // 20 dp is converted to pixels and truncated to an int, which leaves a white strip above the
    // list.
    rootView.setPadding(0, (int) DensityUtils.dpToPx(20F), 0, 0);
    rootView.setLayoutParams(layoutParams);

    RecyclerView recyclerView = new RecyclerView(context);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    rootView.addView(recyclerView);
    setContentView(rootView);

    // A background drawable, together with focusable and outside-touchable set to true, lets a tap
    // outside the window dismiss the popup.
    setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    // The width fills the parent while the height wraps the list, so a longer list makes the popup
    // taller.
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    setTouchable(true);
    setFocusable(true);
    setOutsideTouchable(true);
  }

  public final void setData(List<? extends SelectableItem> data) {
    Intrinsics.checkNotNullParameter(data, "data");
    adapter.setData(data);
  }

  public final void setListener(PopupWindowAdapter.OnOptionSelectedListener optionSelectListener) {
    Intrinsics.checkNotNullParameter(optionSelectListener, "listener");
    adapter.setOnOptionSelectedListener(optionSelectListener);
  }
}
