/*
 * Shows note strings as numbered rows, one row per array entry, with no header. Each row shows its
 * 1-based number and then the note text. Binding passes each note to applyHighlights. That method
 * styles a phrase taken from string resources in the first two notes, using the medium Montserrat
 * font and white, and then sets the text on the view. Every row uses the same note layout and a
 * holder that keeps only the binding.
 */
package com.calculator.velrevel.setting.adapter;

import galbetor.CustomTypefaceSpan;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.ItemHelpFeedbackNoteBinding;

import kotlin.text.OooOOO;

public final class HelpNoteAdapter extends RecyclerView.Adapter<HelpNoteAdapter.HelpViewHolder> {
    private Context context;
    /**
     * Position i shows notes[i]. The array must have an entry for every position that getItemCount
     * reports.
     */
    private String[] notes;

    public HelpNoteAdapter(Context ctx, String[] data) {
        super();
        this.context = ctx;
        this.notes = data;
    }

    // Renders the key phrase of a note in the custom font and in white.
    private final void applyHighlights(int position, TextView textView) {
        String text = this.notes[position];
        Typeface customFont;
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // The font can come back null. In that case no spans are added and the note is shown as
        // plain text.
        customFont = ResourcesCompat.getFont(this.context, R.font.montserrat_medium);

        // Only notes 0 and 1 are styled; every later position is shown plain. Note 0 highlights
        // one phrase and note 1 highlights two.
        if (position != 0) {
            if (position == 1) {

                String importantFiles = this.context.getString(R.string.important_system_file);
                Intrinsics.checkNotNullExpressionValue(importantFiles, "ctx.getString(R.string.important_system_file)");
                // Both spans start at the returned start index and run for the length of the
                // phrase.
                int startIndex = OooOOO.OoooO00(text, importantFiles, 0, false, 6, null);
                if (customFont != null) {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // of the range is not styled. The font and color spans cover the same range so
                    // the phrase looks uniform.
                    spannable.setSpan(new CustomTypefaceSpan(customFont), startIndex, (startIndex + importantFiles.length()), 33);
                    spannable.setSpan(new ForegroundColorSpan(Color.WHITE), startIndex, (startIndex + importantFiles.length()), 33);
                }


                // The second phrase in note 1 gets its own range, which is worked out separately
                // from the first.
                String velrevel = this.context.getString(R.string._velrevel);
                Intrinsics.checkNotNullExpressionValue(velrevel, "ctx.getString(R.string._velrevel)");
                int startIndex2 = OooOOO.OoooO00(text, velrevel, 0, false, 6, null);
                if (customFont != null) {
                    spannable.setSpan(new CustomTypefaceSpan(customFont), startIndex2, (startIndex2 + velrevel.length()), 33);
                    spannable.setSpan(new ForegroundColorSpan(Color.WHITE), startIndex2, (startIndex2 + velrevel.length()), 33);
                }
            }
        } else {

            String dontDelete = this.context.getString(R.string.dont_delete_me_by_velrevel);
            Intrinsics.checkNotNullExpressionValue(dontDelete, "ctx.getString(R.string.dont_delete_me_by_velrevel)");
            int startIndex3 = OooOOO.OoooO00(text, dontDelete, 0, false, 6, null);
            if (customFont != null) {
                spannable.setSpan(new CustomTypefaceSpan(customFont), (startIndex3), startIndex3 + dontDelete.length(), 33);
                spannable.setSpan(new ForegroundColorSpan(Color.WHITE), (startIndex3), (startIndex3 + dontDelete.length()), 33);
            }
        }

        // The spannable replaces whatever text a recycled holder showed from an earlier binding,
        // styled or not.
        textView.setText(spannable);
        // LinkMovementMethod lets clickable spans in the text respond to touches. The transparent
        // highlight color hides the tint that would otherwise be drawn on pressed text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(this.context, android.R.color.transparent));


    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemHelpFeedbackNoteBinding binding = ItemHelpFeedbackNoteBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(ctx), parent, false)");
        return new HelpViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemHelpFeedbackNoteBinding binding = holder.getBinding();
        // Numbering is 1-based, so position 0 shows "1.".
        binding.bodyText.setText((position + 1) + ".");
        TextView tvContent = binding.tvContent;

        Intrinsics.checkNotNullExpressionValue(tvContent, "tvContent");
        // Runs on every bind, so a recycled row always gets the styling of its current note.
        applyHighlights(position, tvContent);
    }

    @Override
    public int getItemCount() {
        // One row per note and no header, so this count matches the positions used to read notes.
        return this.notes.length;
    }

    public static final class HelpViewHolder extends RecyclerView.ViewHolder {
        private final ItemHelpFeedbackNoteBinding binding;

        public HelpViewHolder(ItemHelpFeedbackNoteBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ItemHelpFeedbackNoteBinding getBinding() {
            return this.binding;
        }
    }
}
