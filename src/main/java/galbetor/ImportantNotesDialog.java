/*
 * Shows a full-width notes dialog whose text is built from a string resource array, with some
 * entries styled differently. The static Companion decides when the dialog may appear and records
 * that it was shown. canShowNow and isUnderShowLimit compare the stored notes version code against
 * 0 and 2280, and show writes 2280 once GuideManager accepts the dialog. The dialog's own code
 * builds the binding, styles the text, applies the window layout after creation and lets the back
 * key dismiss it.
 */
package galbetor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogImportantNotesBinding;

public final class ImportantNotesDialog extends BaseBindingDialog2<DialogImportantNotesBinding> {
    public static final Companion Companion = new Companion(null);
    private final int dialogWidth = 700;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * True while the stored notes version code is below 2280. After a successful show stores
         * 2280, it returns false.
         */
        public final boolean isUnderShowLimit() {
            return 2280 > AppVersionPrefs.INSTANCE.getNotesVersionCode();
        }

        /**
         * True only when the first-hide flag is set and no notes version has been stored yet (0 or
         * below). After show stores 2280, it stays false.
         */
        public final boolean canShowNow() {
            boolean zIsFirstHide = GuidePreferences.getInstance().isFirstHide();
            int notesVersionCode = AppVersionPrefs.INSTANCE.getNotesVersionCode();
            return zIsFirstHide && notesVersionCode <= 0;
        }

        /**
         * Returns at once for a null or invalid context. The version code and analytics are
         * recorded only when GuideManager accepts the dialog, so a refused request leaves it
         * eligible to be shown later.
         */
        public final void show(Context activity, String from) {
            Intrinsics.checkNotNullParameter(from, "from");
            if (activity == null || !PermissionsKt.isContextValid(activity)) {
                return;
            }
            ImportantNotesDialog importantNotesDialog = new ImportantNotesDialog(activity);
            if (GuideManager.INSTANCE.request(importantNotesDialog)) {
                AppVersionPrefs.INSTANCE.setNotesVersionCode(2280);
                FileManagerAnalytics.INSTANCE.trackDialogShown(from);
            }
        }
    }

    public ImportantNotesDialog(Context context) {
        super(context, R.style.CommonDialogTheme, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected DialogImportantNotesBinding inflateBinding() {
        DialogImportantNotesBinding dialogImportantNotesBindingInflate = DialogImportantNotesBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(dialogImportantNotesBindingInflate, "inflate(LayoutInflater.from(context))");
        // The close button only dismisses the dialog. Nothing is stored on close.
        dialogImportantNotesBindingInflate.button.setOnClickListener(view -> onCloseClicked(this, view));
        // The array needs at least nine entries because the spans index up to entry 8. A shorter
        // array throws ArrayIndexOutOfBoundsException during inflation.
        String[] stringArray = getContext().getResources().getStringArray(R.array.important_notes_content2);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr…important_notes_content2)");
        StringBuilder sb = new StringBuilder();
        for (String str : stringArray) {
            sb.append(str);
        }
        // Entries are joined with no separator, so each span offset below is a running sum of
        // entry lengths.
        SpannableString spannableString = new SpannableString(sb);
        // Makes entry 2 bold (style 1), sized from sp_16 and colored. Flag 34 is
        // SPAN_EXCLUSIVE_INCLUSIVE. With entry lengths 3, 4 and 5, the span covers characters 7 to
        // 12.
        spannableString.setSpan(new TextAppearanceSpan(null, 1, getContext().getResources().getDimensionPixelSize(R.dimen.sp_16), ColorStateList.valueOf(Color.parseColor("#FBD1AB")), null), stringArray[0].length() + stringArray[1].length(), stringArray[0].length() + stringArray[1].length() + stringArray[2].length(), 34);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp_12));
        // Built from two color ints and an 8dp value converted to pixels.
        RoundedLabelSpan roundedLabelSpan = new RoundedLabelSpan(Color.parseColor("#666C76"), -1, DisplayUtil.dpToPx(8.0f));
        // Entry 4 gets both a smaller absolute size and the rounded label span, over the same
        // start and end offsets.
        spannableString.setSpan(absoluteSizeSpan, stringArray[0].length() + stringArray[1].length() + stringArray[2].length() + stringArray[3].length(), stringArray[0].length() + stringArray[1].length() + stringArray[2].length() + stringArray[3].length() + stringArray[4].length(), 34);
        spannableString.setSpan(roundedLabelSpan, stringArray[0].length() + stringArray[1].length() + stringArray[2].length() + stringArray[3].length(), stringArray[0].length() + stringArray[1].length() + stringArray[2].length() + stringArray[3].length() + stringArray[4].length(), 34);
        // Entry 8 gets the same bold, sp_16 style as entry 2. Entries 0, 1, 3, 5, 6 and 7 keep the
        // TextView's default appearance.
        spannableString.setSpan(new TextAppearanceSpan(null, 1, getContext().getResources().getDimensionPixelSize(R.dimen.sp_16), ColorStateList.valueOf(Color.parseColor("#FBD1AB")), null), stringArray[0].length() + stringArray[1].length() + stringArray[2].length() + stringArray[3].length() + stringArray[4].length() + stringArray[5].length() + stringArray[6].length() + stringArray[7].length(), stringArray[0].length() + stringArray[1].length() + stringArray[2].length() + stringArray[3].length() + stringArray[4].length() + stringArray[5].length() + stringArray[6].length() + stringArray[7].length() + stringArray[8].length(), 34);
        dialogImportantNotesBindingInflate.textView.setText(spannableString);
        return dialogImportantNotesBindingInflate;
    }

    private static void onCloseClicked(ImportantNotesDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    @Override
    public int getDialogWidth() {
        return this.dialogWidth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after the base onCreate has completed.
        applyWindowLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Key code 4 is KEYCODE_BACK. It dismisses the dialog and consumes the event, and every
        // other key goes to the base dialog.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        dismiss();
        return true;
    }
}
