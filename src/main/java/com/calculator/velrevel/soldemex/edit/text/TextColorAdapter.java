/*
 * Lists eight text colors as swatches in a RecyclerView and reports the one the user picks. The
 * constructor builds fixed name and color pairs from string and color resources. onBindViewHolder
 * tints each swatch, shows the selection marker only on selectedPosition and routes each row's
 * click to handleColorClick. That method moves the selection, redraws the old and new rows and
 * passes the chosen name and color to the listener set through setColorChangeListener.
 */
package com.calculator.velrevel.soldemex.edit.text;

import galbetor.TextColorInfo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.OooOOO;

public final class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.TextColorViewHolder>{

    private final Context context;
    /**
     * Fixed at eight entries in constructor order; getItemCount and every position index this
     * array. With a null context every name and color in it is null.
     */
    private final TextColorInfo[] textColors;

    /**
     * Starts at 0, so the first entry shows as selected before any click.
     */
    private int selectedPosition;
    private OnColorChangeListener colorChangeListener;


    public TextColorAdapter(final Context context) {
        this.context = context;
        this.textColors = new TextColorInfo[]{
                new TextColorInfo(context != null ? context.getString(2131952595) : null, context != null && context.getResources() != null ? context.getResources().getColor(2131100123) : null),
                new TextColorInfo(context != null ? context.getString(2131952593) : null, context != null && context.getResources() != null ? context.getResources().getColor(2131100121) : null),
                new TextColorInfo(context != null ? context.getString(2131952597) : null, context != null && context.getResources() != null ? context.getResources().getColor(2131100125) : null),
                new TextColorInfo(context != null ? context.getString(2131952592) : null, context != null && context.getResources() != null ? context.getResources().getColor(2131100120) : null),
                new TextColorInfo(context != null ? context.getString(2131952591) : null, context != null && context.getResources() != null ? context.getResources().getColor(2131100119) : null),
                new TextColorInfo(context != null ? context.getString(2131952594) : null, context != null && context.getResources() != null ? context.getResources().getColor(2131100122) : null),
                new TextColorInfo(context != null ? context.getString(2131952590) : null, context != null && context.getResources() != null ? context.getResources().getColor(2131100118) : null),
                new TextColorInfo(context != null ? context.getString(2131952596) : null, context != null && context.getResources() != null ? context.getResources().getColor(2131100124) : null)
        };
    }


    @Override
    public TextColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        galbetor.Intrinsics.OooO0o(parent, "parent");
        // Inflates with the adapter's own context and attachToRoot false, because RecyclerView
        // attaches the row itself.
        final View view = LayoutInflater.from(context).inflate(2131624476, parent, false);
        galbetor.Intrinsics.OooO0o0(view, "view");
        return new TextColorViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TextColorViewHolder holder, final int position) {
        galbetor.Intrinsics.OooO0o(holder, "holder");
        // Rows are reused, so the marker is set in both directions; without the GONE branch a
        // recycled row could keep a stale marker.
        if (selectedPosition == position) {
            holder.getSelectView().setVisibility(View.VISIBLE);
        } else {
            holder.getSelectView().setVisibility(View.GONE);
        }
        final TextColorInfo textColorInfo = textColors[position];
        // When OooOOO.OooOOo0 accepts the entry's name against the string the seventh entry was
        // built from, the swatch is tinted #4A4A4A instead of the entry's stored color, although
        // the listener still receives the stored color.
        if (OooOOO.OooOOo0(textColorInfo.getName(), context != null ? context.getString(2131952590) : null, false, 2, null)) {
            holder.getColorView().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4A4A4A")));
        } else {
            Integer color = textColorInfo.getColor();
            galbetor.Intrinsics.OooO0OO(color);
            holder.getColorView().setBackgroundTintList(ColorStateList.valueOf(color));
        }

        // The listener captures the position and entry at bind time; the array never changes, so
        // both stay valid until the row is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                  handleColorClick(TextColorAdapter.this, position, textColorInfo, view);
            }
        });
    }

    private static final void handleColorClick(TextColorAdapter textColorAdapter, int position, TextColorInfo textColorInfo, View view) {
        galbetor.Intrinsics.OooO0o(textColorAdapter, "this$0");
        galbetor.Intrinsics.OooO0o(textColorInfo, "$textColorInfo");
        final int previousSelectedPosition = textColorAdapter.selectedPosition;
        // A click on the row that is already selected does nothing: no redraw and no callback.
        if (previousSelectedPosition != position) {
            textColorAdapter.selectedPosition = position;
            // Both rows are redrawn so the marker leaves the old row and appears on the new one;
            // going from 0 to 3, for example, rebinds only rows 0 and 3.
            textColorAdapter.notifyItemChanged(previousSelectedPosition);
            textColorAdapter.notifyItemChanged(position);
            // The selection still moves when no listener is set; only the callback is skipped.
            if (textColorAdapter.colorChangeListener != null) {
                OnColorChangeListener onColorChangeListener = textColorAdapter.colorChangeListener;
                galbetor.Intrinsics.OooO0OO(onColorChangeListener);
                String name = textColorInfo.getName();
                galbetor.Intrinsics.OooO0OO(name);
                Integer color = textColorInfo.getColor();
                galbetor.Intrinsics.OooO0OO(color);
                onColorChangeListener.onColorChanged(name, color.intValue());
            }
        }
    }


    public final void setColorChangeListener(OnColorChangeListener onColorChangeListener) {
        galbetor.Intrinsics.OooO0o(onColorChangeListener, "colorChangeListener");
        this.colorChangeListener = onColorChangeListener;
    }

    @Override
    public int getItemCount() {
        return textColors.length;
    }


    public final class TextColorViewHolder extends RecyclerView.ViewHolder {
        private final  View colorView;
        private final View selectView;

        public TextColorViewHolder(View itemView) {
            super(itemView);
            // Looks up the swatch and the selection marker once per holder, so binding never
            // searches the row's view tree again.
            View findViewById = itemView.findViewById(2131427868);
            galbetor.Intrinsics.OooO0o0(findViewById, "itemView.findViewById(R.id.colorView)");
            this.colorView = findViewById;
            View findViewById2 = itemView.findViewById(2131429283);
            galbetor.Intrinsics.OooO0o0(findViewById2, "itemView.findViewById(R.id.selectView)");
            this.selectView = findViewById2;
        }

        public final View getColorView() {
            return this.colorView;
        }

        public final View getSelectView() {
            return this.selectView;
        }
    }

    public interface OnColorChangeListener {
        void onColorChanged(String name, int color);
    }
}
