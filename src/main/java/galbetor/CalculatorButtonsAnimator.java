/*
 * Styles calculator keys and builds the expand and shrink animation for a CalculatorButtonsView4.
 * Each apply override first runs the superclass styling and then sets a fixed background resource.
 * Image keys also get an icon picked by view id, and text keys get a fixed sp size and a color
 * state list. createAnimator chooses its direction from the button's current scaleX, animates the
 * view and its children together, and passes the chosen direction flag to the callback through
 * AnimationEndListener.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;

import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

public final class CalculatorButtonsAnimator
  extends PreviewLayoutConfig
{
  public CalculatorButtonsAnimator(Context c)
  {
    super();
    Intrinsics.checkNotNullParameter(c, "context");
    buttonTextSize = 32.0f;
  }

  @Override
  public int getColorRes()
  {
    return 2131099973;
  }

  @Override
  public int getIconRes()
  {
    return 2131231362;
  }

  @Override
  public void applyImageStyle(ImageView tv, int id, FrameLayout ll)
  {
    Intrinsics.checkNotNullParameter(tv, "view");
    Intrinsics.checkNotNullParameter(ll, "bg");
    super.applyImageStyle(tv, id, ll);
    int s;
    // Maps the view id to an icon drawable. An unlisted id falls back to 0, which leaves the
    // ImageView with no drawable.
    switch (id) {
      default:
        s = 0;
        break;
      case 2131427862:
        s = 2131231656;
        break;
      case 2131428797:
        s = 2131231685;
        break;
      case 2131428999:
        s = 2131231702;
        break;
      case 2131429203:
        s = 2131231713;
        break;
    }

    tv.setImageResource(s);
    ll.setBackgroundResource(2131232263);
  }

  @Override
  public void applyLargeTextStyle(TextView tv, int id, int s)
  {
    Intrinsics.checkNotNullParameter(tv, "view");
    super.applyLargeTextStyle(tv, id, s);
    // setTextSize(float) is in sp, so large-text keys render at 26 sp, compared with 20 sp for the
    // other text styles.
    tv.setTextSize(26.0f);
    tv.setBackgroundResource(2131232263);
    // A color state list lets pressed and other states pick their own color from the resource.
    tv.setTextColor(ContextCompat.getColorStateList(tv.getContext(), 2131100318));
  }

  @Override
  public void applyImageStyleBasic(ImageView tv, int id, FrameLayout ll)
  {
    Intrinsics.checkNotNullParameter(tv, "view");
    Intrinsics.checkNotNullParameter(ll, "bg");
    super.applyImageStyleBasic(tv, id, ll);
    int s;
    // Uses a different id-to-icon table from applyImageStyle, again falling back to 0 for unlisted
    // ids.
    switch (id) {
      default:
        s = 0;
        break;
      case 2131428995:
        s = 2131231647;
        break;
      case 2131428996:
        s = 2131231673;
        break;
      case 2131428998:
        s = 2131231693;
        break;
      case 2131429003:
        s = 2131231721;
        break;
    }
    tv.setImageResource(s);

    ll.setBackgroundResource(2131232263);
  }

  @Override
  public void applyUpperTextStyle(TextView tv, int id, int s)
  {
    Intrinsics.checkNotNullParameter(tv, "view");
    super.applyUpperTextStyle(tv, id, s);
    tv.setTextSize(20.0f);
    tv.setBackgroundResource(2131232263);
    tv.setTextColor(ContextCompat.getColorStateList(tv.getContext(), 2131100317));
  }

  @Override
  public void applyTextStyle(TextView tv,int id, int s)
  {
    Intrinsics.checkNotNullParameter(tv, "view");
    super.applyTextStyle(tv, id, s);
    tv.setTextSize(20.0f);
    tv.setBackgroundResource(2131232263);
    tv.setTextColor(ContextCompat.getColorStateList(tv.getContext(), 2131100317));
  }

  @Override
  public void applyImageStyleAlt(ImageView tv, int id, FrameLayout ll)
  {
    Intrinsics.checkNotNullParameter(tv, "view");
    Intrinsics.checkNotNullParameter(ll, "bg");
    super.applyImageStyleAlt(tv, id, ll);
    // Every key styled this way gets the same icon, whatever its id.
    tv.setImageResource(2131231665);
    ll.setBackgroundResource(2131232263);
  }

  @Override
  public void applyImageResStyle(ImageView tv, int id, FrameLayout ll)
  {
    Intrinsics.checkNotNullParameter(tv, "view");
    Intrinsics.checkNotNullParameter(ll, "bg");
    super.applyImageResStyle(tv, id, ll);
    // Keeps the image set by the superclass and changes only the background, which differs from
    // the other styles.
    ll.setBackgroundResource(2131232259);
  }

  @Override
  public AnimatorSet createAnimator(final CalculatorButtonsView4 btn, final BinaryFunction<? super Animator, ? super Boolean, Unit> onAnimationEnd)
  {
    Intrinsics.checkNotNullParameter(btn, "btn");
    Intrinsics.checkNotNullParameter(onAnimationEnd, "onAnimationEnd");
    // Stores the animated button in currentButton.
    currentButton = btn;
    // Assumes a grid of 5 columns and 7 rows below the bottom margin. For width 1000, height 1470
    // and margin 70, columnWidth is 200 and rowHeight is 1400 / 7 = 200 (integer division).
    float columnWidth = btn.getMeasuredWidth() / 5.0f;
    int rowHeight = (btn.getMeasuredHeight() - btn.getBottomMargin()) / 7;
    // Half the negative scaled column width. With columnWidth 200 this gives -(200 × 1.25) / 2 =
    // -125.
    float translationX = (0.0f - columnWidth * 1.25f) / 2;
    // With rowHeight 200 and margin 70 this gives (-2 × 200 × 1.4 + 70) / 2 = -245, moving the
    // enlarged view upward.
    float translationY = (0.0f - 2 * rowHeight * 1.4f + btn.getBottomMargin()) / 2;

    boolean collapsing;
    List<Animator> animations = (List)(new ArrayList());
    ObjectAnimator rotationAnim2 = null;
    ObjectAnimator translationAnim1 = null;
    // The exact float comparison means only a scaleX of exactly 1 enlarges. Any other value,
    // including one left mid-animation, runs the shrinking branch, and collapsing is true in the
    // enlarging branch.
    if (btn.getScaleX() == 1.0F) {
      collapsing = true;
      rotationAnim2 = ObjectAnimator.ofFloat(btn, "scaleX", new float[] { 1.0F, 1.25F });
      Intrinsics.checkNotNullExpressionValue(rotationAnim2, "ofFloat(btn, \"scaleX\", 1f, 1.25f)");
      animations.add(rotationAnim2);

      rotationAnim2 = ObjectAnimator.ofFloat(btn, "scaleY", new float[] { 1.0F, 1.4f });
      Intrinsics.checkNotNullExpressionValue(rotationAnim2, "ofFloat(btn, \"scaleY\", 1f, 1.4f)");
      animations.add(rotationAnim2);

      rotationAnim2 = ObjectAnimator.ofFloat(btn, "translationX", new float[] { 0.0F, translationX });
      Intrinsics.checkNotNullExpressionValue(rotationAnim2, "ofFloat(\n               \u2026lationX\n                )");
      animations.add(rotationAnim2);

      rotationAnim2 = ObjectAnimator.ofFloat(btn, "translationY", new float[] { 0.0F, translationY });
      Intrinsics.checkNotNullExpressionValue(rotationAnim2, "ofFloat(\n               \u2026lationY\n                )");
      animations.add(rotationAnim2);

      int childCount = btn.getChildCount();
      int index = 0;
      while (index < childCount) {
        rotationAnim2 = ObjectAnimator.ofFloat(ViewGroupKt.get(btn, index), "scaleX", new float[] { 1.0F, 1.0F });
        Intrinsics.checkNotNullExpressionValue(rotationAnim2, "ofFloat(\n               \u2026leX\n                    )");
        animations.add(rotationAnim2);

        // Children shrink vertically by 1.25 / 1.4 ≈ 0.8928572, so their combined scale becomes
        // 1.4 × 0.8928572 = 1.25 in both axes and keeps their aspect ratio.
        rotationAnim2 = ObjectAnimator.ofFloat(ViewGroupKt.get(btn, index), "scaleY", new float[] { 1.0F, 0.8928572f });
        Intrinsics.checkNotNullExpressionValue(rotationAnim2, "ofFloat(\n               \u2026leY\n                    )");
        animations.add(rotationAnim2);
        index++;
      }
    } else {
      // Reverses every enlarge animation, from the enlarged values back to 1 and 0, using the same
      // translation targets.
      collapsing = false;
      rotationAnim2 = ObjectAnimator.ofFloat(btn, "scaleX", new float[] { 1.25F, 1.0F });
      Intrinsics.checkNotNullExpressionValue(rotationAnim2, "ofFloat(btn, \"scaleX\", 1.25f, 1f)");
      animations.add(rotationAnim2);
      ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(btn, "scaleY", new float[] { 1.4f, 1.0F });
      Intrinsics.checkNotNullExpressionValue(scaleYAnim, "ofFloat(btn, \"scaleY\", 1.4f, 1f)");
      animations.add(scaleYAnim);
      translationAnim1 = ObjectAnimator.ofFloat(btn, "translationX", new float[] { translationX, 0.0F });
      Intrinsics.checkNotNullExpressionValue(translationAnim1, "ofFloat(\n               \u2026     0f\n                )");
      animations.add(translationAnim1);

      rotationAnim2 = ObjectAnimator.ofFloat(btn, "translationY", new float[] { translationY, 0.0F });
      Intrinsics.checkNotNullExpressionValue(rotationAnim2, "ofFloat(\n               \u2026     0f\n                )");
      animations.add(rotationAnim2);
      int childCount = btn.getChildCount();
      for (int index = 0; index < childCount; index++) {
        translationAnim1 = ObjectAnimator.ofFloat(ViewGroupKt.get(btn, index), "scaleX", new float[] { 1.0F, 1.0F });
        Intrinsics.checkNotNullExpressionValue(translationAnim1, "ofFloat(\n               \u2026 1f\n                    )");
        animations.add(translationAnim1);

        translationAnim1 = ObjectAnimator.ofFloat(ViewGroupKt.get(btn, index), "scaleY", new float[] { 0.8928572f, 1.0F });
        Intrinsics.checkNotNullExpressionValue(translationAnim1, "ofFloat(\n               \u2026 1f\n                    )");
        animations.add(translationAnim1);
      }
    }
    // All property animations run together for 300 ms. The listener reports whether this run took
    // the enlarging branch.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animations);
    animatorSet.setDuration(300L);
    animatorSet.addListener(new AnimationEndListener(onAnimationEnd, collapsing));
    return animatorSet;

  }
  private float buttonTextSize;
  private CalculatorButtonsView4 currentButton;
}
