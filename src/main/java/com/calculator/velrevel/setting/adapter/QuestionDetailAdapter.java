/*
 * Shows the lines of an answer as numbered rows. Depending on a variant number fixed at
 * construction, it renders one phrase in chosen lines in the medium Montserrat font and in white.
 * onBindViewHolder writes the 1-based number and calls applyHighlights. That method builds a
 * spannable, picks the phrase from the variant and the row position, and sets the result on the
 * view. The phrases come from string resources, except in variant 0, which uses a literal string.
 * Variant 1, and any variant other than 0, 2, 3 and 4, leaves every line unstyled.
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

public final class QuestionDetailAdapter extends RecyclerView.Adapter<QuestionDetailAdapter.QuestionViewHolder> {
    private Context context;
    /**
     * Position i shows questions[i], and the array length sets the row count.
     */
    private String[] questions;
    /**
     * Chooses which positions and phrases applyHighlights styles. It is set only in the
     * constructor.
     */
    private int variant;

    public QuestionDetailAdapter(Context context, int variant, String[] questions) {
        this.context = context;
        this.variant = variant;
        this.questions = questions;
    }

    // Renders the key phrase of an answer line in the custom font and in white, depending on the question variant.
    private final void applyHighlights(int position, TextView textView) {
        String text = this.questions[position];
        Typeface customFont;
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // If the font is null, every setSpan call is skipped, so the line still shows, just
        // without highlights.
        customFont = ResourcesCompat.getFont(this.context, R.font.montserrat_medium);


        int startIndex2;
        // Each variant checks the row position, and positions with no case stay as plain text. For
        // example, variant 2 at position 1 styles the recover_lost_files phrase, while variant 3
        // at position 1 styles nothing.
        switch (this.variant) {
            case 0:
                if (position == 1) {
                    String codeToHighlight = "11223344=";
                    int startIndex = OooOOO.OoooO00(text, "11223344=", 0, true, 2, null);
                    if (customFont != null) {
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The font and color spans
                        // share one range, from the start index for the length of the phrase.
                        spannable.setSpan(new CustomTypefaceSpan(customFont), (startIndex), (startIndex + codeToHighlight.length()), 33);
                        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), (startIndex), (startIndex + codeToHighlight.length()), 33);
                    }
                    break;
                }
                break;
            case 2:
                switch (position) {
                    case 0:
                        String settingWithUnderline = this.context.getString(R.string.help_settings);
                        Intrinsics.checkNotNullExpressionValue(settingWithUnderline, "ctx.getString(R.string.help_settings)");
                        startIndex2 = OooOOO.OoooO00(text, settingWithUnderline, 0, true, 2, null);
                        if (customFont != null) {
                            spannable.setSpan(new CustomTypefaceSpan(customFont), (startIndex2), (startIndex2 + settingWithUnderline.length()), 33);
                            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), (startIndex2), (startIndex2 + settingWithUnderline.length()), 33);
                            // Every branch leaves the inner switch whether or not the font loaded,
                            // so no case runs into the next one.
                            break;
                        } else {
                            break;
                        }
                    case 1:
                        String recoverLostFilesWithUnderline = this.context.getString(R.string.recover_lost_files);
                        Intrinsics.checkNotNullExpressionValue(recoverLostFilesWithUnderline, "ctx.getString(R.string.recover_lost_files)");
                        int startIndex3 = OooOOO.OoooO00(text, recoverLostFilesWithUnderline, 0, true, 2, null);
                        if (customFont != null) {
                            spannable.setSpan(new CustomTypefaceSpan(customFont), (startIndex3), (startIndex3 + recoverLostFilesWithUnderline.length()), 33);
                            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), (startIndex3), (startIndex3 + recoverLostFilesWithUnderline.length()), 33);
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        String recoverWithUnderline = this.context.getString(R.string.recover);
                        Intrinsics.checkNotNullExpressionValue(recoverWithUnderline, "ctx.getString(R.string.recover)");
                        int startIndex4 = OooOOO.OoooO00(text, recoverWithUnderline, 0, true, 2, null);
                        if (customFont != null) {
                            spannable.setSpan(new CustomTypefaceSpan(customFont), (startIndex4), (startIndex4 + recoverWithUnderline.length()), 33);
                            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), (startIndex4), (startIndex4 + recoverWithUnderline.length()), 33);
                            break;
                        } else {
                            break;
                        }
                }
                break;
            case 3:
                switch (position) {
                    case 0:
                        String cloudService2WithUnderline = this.context.getString(R.string.help_cloud_service2);
                        Intrinsics.checkNotNullExpressionValue(cloudService2WithUnderline, "ctx.getString(R.string.help_cloud_service2)");
                        int startIndex5 = OooOOO.OoooO00(text, cloudService2WithUnderline, 0, true, 2, null);
                        if (customFont != null) {
                            spannable.setSpan(new CustomTypefaceSpan(customFont), (startIndex5), (startIndex5 + cloudService2WithUnderline.length()), 33);
                            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), (startIndex5), (startIndex5 + cloudService2WithUnderline.length()), 33);
                            break;
                        } else {
                            break;
                        }
                }
                break;
            case 4:
                switch (position) {
                    case 0:
                        String cloudServiceText = this.context.getString(R.string.help_cloud_service2);
                        Intrinsics.checkNotNullExpressionValue(cloudServiceText, "ctx.getString(R.string.help_cloud_service2)");
                        int startIndex6 = OooOOO.OoooO00(text, cloudServiceText, 0, true, 2, null);
                        if (customFont != null) {
                            spannable.setSpan(new CustomTypefaceSpan(customFont), (startIndex6), (startIndex6 + cloudServiceText.length()), 33);
                            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), (startIndex6), (startIndex6 + cloudServiceText.length()), 33);
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        String restoreText = this.context.getString(R.string.help_restore);
                        Intrinsics.checkNotNullExpressionValue(restoreText, "ctx.getString(R.string.help_restore)");
                        int startIndex7 = OooOOO.OoooO00(text, restoreText, 0, true, 2, null);
                        if (customFont != null) {
                            spannable.setSpan(new CustomTypefaceSpan(customFont), (startIndex7), (startIndex7 + restoreText.length()), 33);
                            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), (startIndex7), (startIndex7 + restoreText.length()), 33);
                            break;
                        } else {
                            break;
                        }
                }
                break;
        }

        // The view ends up showing this spannable, styled or not, as its text.
        textView.setText(spannable);
        // Lets clickable spans react to touches, while the transparent highlight color hides the
        // tint on pressed text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(this.context, android.R.color.transparent));

    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemHelpFeedbackNoteBinding binding = ItemHelpFeedbackNoteBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(ctx), parent, false)");
        return new QuestionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemHelpFeedbackNoteBinding binding = holder.getBinding();
        // Numbering is 1-based, so position 0 shows "1.".
        binding.bodyText.setText((position + 1) + ".");
        binding.tvContent.setText(this.questions[position]);
        TextView tvContent = binding.tvContent;
        Intrinsics.checkNotNullExpressionValue(tvContent, "tvContent");
        // Runs on every bind with a new spannable, so a recycled holder loses the styling of its
        // old line and gets the styling of its new one.
        applyHighlights(position, tvContent);
    }

    @Override
    public int getItemCount() {
        // No header row, so the count equals the array length.
        return this.questions.length;
    }

    /**
     * Uses the same note item layout as the help notes list. Its holder keeps only the binding.
     */
    public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        private final ItemHelpFeedbackNoteBinding binding;

        public QuestionViewHolder(ItemHelpFeedbackNoteBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ItemHelpFeedbackNoteBinding getBinding() {
            return this.binding;
        }
    }
}
