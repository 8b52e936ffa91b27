package androidx.arch.ui.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of one size between the items of a linear list, painted in a color (0 leaves them clear),
 * with an extra header space before the first item and footer space after the last.
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final int header;
    private final int footer;
    private final Paint paint = new Paint();

    LinearDecoration(Builder builder) {
        this.size = builder.size;
        this.header = builder.header;
        this.footer = builder.footer;
        paint.setColor(builder.color);
    }

    private static boolean vertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) return;
        int count = state.getItemCount();
        int before = pos == 0 ? header : 0;
        int after = pos == count - 1 ? footer : size;
        if (vertical(parent)) outRect.set(0, before, 0, after);
        else outRect.set(before, 0, after, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0 || size <= 0) return;
        boolean vertical = vertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) continue;
            if (vertical) c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            else c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }

    public static class Builder {
        int color;
        int size;
        int header;
        int footer;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /** Space before the first item and after the last one. */
        public Builder footer(int header, int footer) {
            this.header = header;
            this.footer = footer;
            return this;
        }

        public LinearDecoration build() {
            return new LinearDecoration(this);
        }
    }
}
