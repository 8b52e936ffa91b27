/*
 * Shows a playback-speed picker dialog with a seek bar from 0.25x to 3.0x in 0.05x steps, eight
 * preset speed labels, and a floating label that follows the thumb. Dragging the bar, tapping a
 * preset and refreshing the layout all go through setSpeed or the seek bar listener. Both of these
 * move the label with moveThumb and highlight the matching preset with updateSelectedSpeed.
 * onCallback receives speed changes as they happen, while onStatistical is called when a drag ends
 * or a preset is tapped. onCreate must run first, since it fills the preset list, applies the
 * initial speed and attaches the listener; the flag set in the constructor chooses between a
 * bottom sheet and a side panel.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.calculator.velrevel.databinding.DialogBottomPlaySpeedBinding;

import java.util.ArrayList;
import java.util.List;

public final class PlaySpeedDialog extends BaseBindingDialog<DialogBottomPlaySpeedBinding> {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final float initialSpeed;
    private final UnaryFunction<Float, kotlin.Unit> onCallback;
    private final Producer<kotlin.Unit> onShowListener;
    private final Producer<kotlin.Unit> onDismissListener;

    private final UnaryFunction<Float, kotlin.Unit> onStatistical;
    private final Paint paint;
    private final int padding;
    private int screenWidth;
    /**
     * Track width is the screen width minus the padding on both sides, e.g. 1080 - 2 * 48 = 984
     * px; label offsets are proportional to it.
     */
    private int trackWidth;
    /**
     * Progress units per 1.0x of speed, so each seek bar step is 1 / 20 = 0.05x.
     */
    private final float speedScale;
    /**
     * Filled with the eight preset labels in onCreate; until then it is empty and selection
     * updates change nothing.
     */
    private final List<TextView> speedViews;
    /**
     * Kept in a field so onClick can detach it and then reattach the same instance.
     */
    private final SeekBarChangeListener seekBarListener;
    public PlaySpeedDialog(Context ctx, float initialSpeed, UnaryFunction<? super Float, kotlin.Unit> onCallback, Producer<kotlin.Unit> onShowListener,
                           Producer<kotlin.Unit> onDismissListener, UnaryFunction<? super Float, kotlin.Unit> onStatistical) {
        super(ctx, 2132017571, false);
        this.context = ctx;
        this.initialSpeed = initialSpeed;
        this.onCallback = (UnaryFunction<Float, kotlin.Unit>) onCallback;
        this.onShowListener = onShowListener;
        this.onDismissListener = onDismissListener;
        this.onStatistical = (UnaryFunction<Float, kotlin.Unit>) onStatistical;
        this.paint = new Paint();
        // A dimension resource read in pixels, applied on each side of the track.
        this.padding = ctx.getResources().getDimensionPixelOffset(2131165756);
        this.screenWidth = MediaUtils2.getScreenWidth();
        this.trackWidth = this.screenWidth - (this.padding * 2);
        this.speedScale = 20.0f;
        this.speedViews = new ArrayList();
        this.seekBarListener = new SeekBarChangeListener() {

             @Override
             public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
                 DialogBottomPlaySpeedBinding binding = PlaySpeedDialog.access$getBinding(PlaySpeedDialog.this);
                  PlaySpeedDialog playSpeedDialog = PlaySpeedDialog.this;
                 float progress = seekBar != null ? (float) seekBar.getProgress() : 0.0f;
                 // Progress to speed: e.g. progress 15 gives 15 / 20 + 0.25 = 1.0, shown as
                 // "1.0X"; the maximum progress 55 gives 3.0.
                 String speedText = String.valueOf((progress / PlaySpeedDialog.access$getScale(playSpeedDialog)) + 0.25f);
                 // Keeps at most four characters so a longer float rendering cannot widen the
                 // label; this truncated text is also what gets parsed and passed to onCallback.
                 if (speedText.length() > 4) {
                     speedText = speedText.substring(0, 4);
                 }
                 binding.tvIndicator.setText(speedText + 'X');
                 float measureText = PlaySpeedDialog.access$getPaint(playSpeedDialog).measureText(String.valueOf(binding.tvIndicator.getText()));
                 // Thumb position along the track as a share of the maximum 55, e.g. progress 15
                 // on a 984 px track is about 268 px; subtracting half the label width centers the
                 // label on that point.
                 float offset = ((float) PlaySpeedDialog.access$getTrackWidth(playSpeedDialog)) * (progress / 55.0f);
                 PlaySpeedDialog.access$moveLabel(playSpeedDialog, measureText, offset - (measureText / 2.0f));
                 // The label text is compared with the preset texts, so a preset lights up only
                 // when the dragged speed renders exactly like it.
                 PlaySpeedDialog.access$selectSpeedLabel(playSpeedDialog, binding.tvIndicator.getText().toString());
                 // Fires on every progress change, including changes made in code while this
                 // listener is attached.
                 PlaySpeedDialog.access$getOnCallback(playSpeedDialog).invoke(Float.parseFloat(speedText));
             }

             @Override
             public void onStopTrackingTouch(SeekBar seekBar) {
                 super.onStopTrackingTouch(seekBar);
                 String labelText = PlaySpeedDialog.access$getBinding(PlaySpeedDialog.this).tvIndicator.getText().toString();
                 boolean hasLabel = true;
                 if (labelText.length() <= 0) {
                     hasLabel = false;
                 }
                 if (hasLabel) {
                     // Drops the trailing 'X' so e.g. "1.25X" parses as 1.25; this is reported
                     // once when the drag ends rather than at each step.
                     String speedValue = labelText.substring(0, labelText.length() - 1);
                     PlaySpeedDialog.access$getOnStatistical(PlaySpeedDialog.this).invoke(Float.parseFloat(speedValue));
                 }
             }
         };
        // The paint mirrors the label's size and font so measureText returns the label's on-screen
        // width.
        this.paint.setTextSize(DimensionUtils.spToPx(14.0f));
        this.paint.setTypeface(ResourcesCompat.getFont(ctx, 2131296259));
        this.paint.setColor(Color.WHITE);
         Activity activity = null;
        if (ctx instanceof Activity) {
            activity = (Activity) ctx;
        }
        // A context that is not an Activity counts as true; the flag later picks the bottom-sheet
        // layout and background over the side panel.
        setContextAlive(activity != null ? ActivityWindowKt.isPortraitLocked(activity) : true);
    }

     /**
      * Static accessors that let the anonymous seek bar listener reach this dialog's private
      * members.
      */
     public static final DialogBottomPlaySpeedBinding access$getBinding(PlaySpeedDialog playSpeedDialog) {
         return playSpeedDialog.getBinding();
     }

     public static final UnaryFunction access$getOnStatistical(PlaySpeedDialog playSpeedDialog) {
         return playSpeedDialog.onStatistical;
     }

     public static final UnaryFunction access$getOnCallback(PlaySpeedDialog playSpeedDialog) {
         return playSpeedDialog.onCallback;
     }

     public static final Paint access$getPaint(PlaySpeedDialog playSpeedDialog) {
         return playSpeedDialog.paint;
     }

     public static final float access$getScale(PlaySpeedDialog playSpeedDialog) {
         return playSpeedDialog.speedScale;
     }

     public static final void access$moveLabel(PlaySpeedDialog playSpeedDialog, float textWidth, float translation) {
         playSpeedDialog.moveThumb(textWidth, translation);
     }

     public static final int access$getTrackWidth(PlaySpeedDialog playSpeedDialog) {
         return playSpeedDialog.trackWidth;
     }

     public static final void access$selectSpeedLabel(PlaySpeedDialog playSpeedDialog, String speedText) {
         playSpeedDialog.updateSelectedSpeed(speedText);
     }

     // Seek bar progress maps to speed in 0.05x steps starting at 0.25x
     private final void setSpeed(float speed) {
         DialogBottomPlaySpeedBinding binding = getBinding();
         // The label shows the speed as given, e.g. 1.5 becomes "1.5X".
         binding.tvIndicator.setText(speed + "X");
         float measureText = this.paint.measureText(String.valueOf(binding.tvIndicator.getText()));
         // Inverse of the listener's mapping: e.g. 1.5 gives 20 * (1.5 - 0.25) = 25, then rounded
         // to a whole step.
         float progress = this.speedScale * (speed - 0.25f);
         // If the listener is attached, setProgress also triggers onProgressChanged and so
         // onCallback; onCreate and onClick call this while no listener is attached.
         binding.speedSeekBar.setProgress(Math.round(progress));
         // The label is placed from the rounded progress rather than the raw speed, so it sits
         // where the thumb actually is.
         moveThumb(measureText, (((float) binding.speedSeekBar.getProgress()) / 55.0f) * ((float) this.trackWidth) - (measureText / 2.0f));
     }

     private static final void handleDismiss(PlaySpeedDialog playSpeedDialog, DialogInterface dialogInterface) {
         playSpeedDialog.onDismissListener.invoke();
     }

     private static final void handleShow(PlaySpeedDialog playSpeedDialog, DialogInterface dialogInterface) {
         // Removes background dimming before notifying the show listener.
         Window window = playSpeedDialog.getWindow();
         if (window != null) {
             window.setDimAmount(0.0f);
         }
         playSpeedDialog.onShowListener.invoke();
     }

     private final void moveThumb(float textWidth, float translation) {
         DialogBottomPlaySpeedBinding binding = getBinding();
         // The bounds keep the label's center between the start and end of the track: from minus
         // half its width up to the track width minus half its width.
         float minTranslation = (-textWidth) / 2.0f;
         float maxTranslation = (this.screenWidth - this.padding * 2) - (textWidth / 2.0f);
         View view = binding.tvIndicator;
         if (translation < minTranslation) {
             translation = minTranslation;
         } else if (translation > maxTranslation) {
             translation = maxTranslation;
         } else if (AppUiUtils.isRtlEnabled()) {
             translation = -translation;
         }
         view.setTranslationX(translation);
     }

     private final void applyWindowBackground() {
         DialogBottomPlaySpeedBinding binding = getBinding();
         // The bottom-sheet form uses a drawable background and the side panel uses a plain color
         // resource.
         if (getContextAlive()) {
             binding.getRoot().setBackgroundResource(2131232392);
         } else {
             binding.getRoot().setBackgroundColor(ContextCompat.getColor(this.context, 2131099900));
         }
     }

     private final void updateSelectedSpeed(String speedText) {
         // A preset is selected only when its text equals speedText; if none match, all are
         // deselected.
         for (TextView textView : this.speedViews) {
             textView.setSelected(kotlin.jvm.internal.Intrinsics.areEqual(textView.getText(), speedText));
         }
     }

     @Override
     protected void refreshLayout() {
        // Only a showing dialog is laid out again; the label is then reparsed so it is
        // repositioned for the new window geometry.
        if (isDialogVisible()) {
            applyWindowLayout();
            applyWindowBackground();
            String labelText = getBinding().tvIndicator.getText().toString();
            boolean isEmpty = true;
            if (labelText == null) {
                isEmpty = true;
            } else if (labelText.length() != 0) {
                isEmpty = false;
            }
            if (!isEmpty) {
                // Strips the trailing 'X'; e.g. "2.0X" parses to 2.0 and reselects the preset
                // whose text is "2.0X".
                String speedValue = labelText.substring(0, labelText.length() - 1);
                float parseFloat = Float.parseFloat(speedValue);
                // Here setSpeed runs with the seek bar listener attached, so a changed progress
                // also reaches onCallback.
                setSpeed(parseFloat);
                updateSelectedSpeed(parseFloat + "X");
            }
        }
     }

     @Override
     protected void applyWindowLayout() {
         View sideDecorView;
         View compactDecorView;
         View decorView;
         Window window = getWindow();
         WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
         // When true the dialog is a full-width bottom sheet; when false it is a full-height side
         // panel as wide as the screen width read at construction.
         if (getContextAlive()) {
             if (attributes != null) {
                 attributes.windowAnimations = 2132017166;
             }
             if (attributes != null) {
                 // The compact form is a full-width bottom sheet.
                 attributes.gravity = Gravity.BOTTOM;
             }
             if (attributes != null) {
                 attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
             }
             if (attributes != null) {
                 attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
             }
             Window window2 = getWindow();
             if (!(window2 == null || (compactDecorView = window2.getDecorView()) == null)) {
                 // Clears the system UI flags, undoing the fullscreen layout flags set by the
                 // side-panel branch.
                 compactDecorView.setSystemUiVisibility(0);
             }
         } else {
             if (AppUiUtils.isRtlEnabled()) {
                 if (attributes != null) {
                     attributes.windowAnimations = 2132017167;
                 }
                 if (attributes != null) {
                     // The panel attaches to a different edge in RTL and in LTR.
                     attributes.gravity = Gravity.START;
                 }
             } else {
                 if (attributes != null) {
                     attributes.windowAnimations = 2132017168;
                 }
                 if (attributes != null) {
                     attributes.gravity = Gravity.END;
                 }
             }
             if (attributes != null) {
                 attributes.width = this.screenWidth;
             }
             if (attributes != null) {
                 attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
             }
             Window window3 = getWindow();
             if (!(window3 == null || (sideDecorView = window3.getDecorView()) == null)) {
                 // Lets the side panel extend behind the system bars.
                 sideDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
             }
         }
         Window window4 = getWindow();
         if (window4 != null) {
             // The edited attributes take effect only once they are written back to the window.
             window4.setAttributes(attributes);
         }
         Window window5 = getWindow();
         if (!(window5 == null || (decorView = window5.getDecorView()) == null)) {
             // Removes the decor view's default padding so the content reaches the window edges.
             decorView.setPadding(0, 0, 0, 0);
         }
         // A tap outside the dialog dismisses it.
         setCanceledOnTouchOutside(true);
     }

     @Override
     protected DialogBottomPlaySpeedBinding createBinding() {
         return DialogBottomPlaySpeedBinding.inflate(LayoutInflater.from(this.context));
     }

     @Override
     public void onClick(View view) {
         // Tapping the preset that is already selected does nothing.
         if (!view.isSelected()) {
             for (TextView textView : this.speedViews) {
                 textView.setSelected(false);
             }
             view.setSelected(true);
             // Detaches the listener so the progress change made by setSpeed does not invoke
             // onCallback a second time; it is restored at the end.
             getBinding().speedSeekBar.setOnSeekBarChangeListener(null);
             TextView clickedText = null;
             if (view instanceof TextView) {
                 clickedText = (TextView) view;
             }
             String speedText = String.valueOf(clickedText != null ? clickedText.getText() : null);
             boolean isEmpty = true;
             if (speedText.length() != 0) {
                 isEmpty = false;
             }
             if (!isEmpty) {
                 // Drops the trailing 'X' from the preset text before parsing it.
                 String speedValue = speedText.substring(0, speedText.length() - 1);
                 float parseFloat = Float.parseFloat(speedValue);
                 setSpeed(parseFloat);
                 // Unlike a drag, a tap reports the speed to both callbacks at once.
                 this.onCallback.invoke(parseFloat);
                 this.onStatistical.invoke(parseFloat);
             }
             getBinding().speedSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
         }
     }

     @Override
     protected void onCreate(Bundle bundle) {
         super.onCreate(bundle);
         DialogBottomPlaySpeedBinding binding = getBinding();
         // The eight preset labels come from the layout; their order here is the order the
         // selection loops use.
         this.speedViews.add(binding.tvSpeed0);
         this.speedViews.add(binding.tvSpeed1);
         this.speedViews.add(binding.tvSpeed2);
         this.speedViews.add(binding.tvSpeed3);
         this.speedViews.add(binding.tvSpeed4);
         this.speedViews.add(binding.tvSpeed5);
         this.speedViews.add(binding.tvSpeed6);
         this.speedViews.add(binding.tvSpeed7);
         for (TextView textView : this.speedViews) {
             textView.setOnClickListener(this::onClick);
         }
         // The speed is applied before the listener is attached, so opening the dialog does not
         // fire onCallback.
         setSpeed(this.initialSpeed);
         updateSelectedSpeed(this.initialSpeed + "X");
         binding.speedSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
         // Fifty-five steps of 0.05x above 0.25x put the top speed at 3.0x.
         binding.speedSeekBar.setMax(55);
         PlaySpeedDialog playSpeedDialog = this;
         setOnDismissListener(dialogInterface -> handleDismiss(playSpeedDialog, dialogInterface));
         setOnShowListener(dialogInterface -> handleShow(playSpeedDialog, dialogInterface));
         // Layout and background are applied here, and again from refreshLayout while the dialog
         // is showing.
         applyWindowLayout();
         applyWindowBackground();
     }

    public static final class Companion {

         private Companion() {
         }

         /**
          * Ignores its argument and delegates to the private constructor.
          */
         public Companion(ReservedSlot80 reservedSlot80) {
             this();
         }
     }
}
