/*
 * Builds, entirely in code, a full-screen vertical layout for when content cannot load: a coloured
 * top bar, a weighted spacer, an icon, a title, a hint, a retry button and a second weighted
 * spacer. The two spacers split the leftover height equally, which centres the icon-to-button
 * block below the bar. Clicking the button invokes the optional refreshAction callback. Each time
 * the view becomes visible, it rechecks connectivity to choose which title and hint to show.
 */
package galbetor;

import kotlin.Unit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renrafen.lib.net.NetUtil;
import kotlin.Unit;

public final class NoNetworkView extends LinearLayout {
    private Function0<Unit> refreshAction;
    private TextView titleText;
    private TextView hintText;
    private TextView retryButton;

    public NoNetworkView(Context context, AttributeSet attributeSet, int styleResId) {
        super(context, attributeSet, styleResId);
        LayoutParams lp;
        TextView actionButton;
        ImageView imageView;
        Intrinsics.checkNotNullParameter(context, "context");
        int background = ContextCompat.getColor(context, R.color.view_main_color);
        this.setBackgroundColor(background);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        View item = new View(context);
        // -1 is MATCH_PARENT, so the bar spans the full width at the sb_48 dimension height.
        LayoutParams layoutParams = new LayoutParams(-1, item.getResources().getDimensionPixelSize(R.dimen.sb_48));
        item.setLayoutParams(layoutParams);
        int barColor = ContextCompat.getColor(context, R.color.action_bar);
        item.setBackground(new ColorDrawable(barColor));
        this.addView(item);
        View spacer = new View(context);
        // Zero height with weight 1 lets this spacer take half the remaining vertical space,
        // paired with the spacer added last.
        LayoutParams layoutParams2 = new LayoutParams(-1, 0);
        layoutParams2.weight = 1F;
        spacer.setLayoutParams(layoutParams2);
        this.addView(spacer);
        int noNetworkIconResId = R.mipmap.no_network;
        imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams(-2, -2));
        imageView.setImageResource(noNetworkIconResId);
        this.addView(imageView);

        TextView titleView = new TextView(context);
        titleView.setLayoutParams(new LayoutParams(-2, -2));
        titleView.setText(R.string.no_network_msg);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. getDimension already returns pixels, so passing
        // them as pixels avoids scaling the size twice.
        titleView.setTextSize(0, titleView.getResources().getDimension(R.dimen.sp_24));
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        titleView.setTextColor(-1);
        titleView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
        // Kept so that onVisibilityChanged can replace the title text later.
        this.titleText = titleView;
        this.addView(titleView);

        TextView subtitle = new TextView(context);
        int subtitleWidth = DensityUtils.dpToPxInt(250);
        int wrapContent = -2;
        // A fixed width makes long hints wrap, and the CENTER gravity set below centres each
        // wrapped line.
        LayoutParams subtitleParams = new LayoutParams(subtitleWidth, wrapContent);
        subtitleParams.topMargin = subtitle.getResources().getDimensionPixelSize(2131165782);
        subtitle.setLayoutParams(subtitleParams);
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setText(R.string.error_view_network_error_hint);
        subtitle.setTextSize(0, subtitle.getResources().getDimension(R.dimen.sp_15));
        subtitle.setTextColor(ContextCompat.getColor(context, 2131100420));
        subtitle.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
        this.hintText = subtitle;
        this.addView(subtitle);

        TextView buttonTextView = new TextView(context);
        actionButton = buttonTextView;
        LayoutParams buttonParams = new LayoutParams(-2, -2);
        buttonParams.topMargin = actionButton.getResources().getDimensionPixelSize(2131165738);
        buttonTextView.setLayoutParams(buttonParams);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setText(R.string.try_again);
        actionButton.setBackgroundResource(R.drawable.view_round_button_bg_drawable);
        actionButton.setPadding(
                actionButton.getResources().getDimensionPixelSize(R.dimen.dp_20),
                actionButton.getResources().getDimensionPixelSize(R.dimen.sb_12),
                actionButton.getResources().getDimensionPixelSize(R.dimen.dp_20),
                actionButton.getResources().getDimensionPixelSize(R.dimen.sb_12)
        );
        actionButton.setTextSize(0, actionButton.getResources().getDimension(R.dimen.sp_16));
        actionButton.setTextColor(-1);
        actionButton.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
        this.retryButton = actionButton;
        this.addView(actionButton);

        spacer = new View(context);
        lp = new LayoutParams(-1, 0);
        lp.weight = 1F;
        spacer.setLayoutParams(lp);
        this.addView(spacer);
        // The lambda passes this view explicitly to the static handler, which reads refreshAction
        // at click time. A callback set after construction therefore still takes effect.
        actionButton.setOnClickListener((v) -> onRefreshClicked(this, v));
    }

    /**
     * Default-argument bridge. Bit 2 of n2 replaces attributeSet with null and bit 4 replaces the
     * style with 0; for example, n2 = 6 yields (context, null, 0), and n2 = 0 uses the passed
     * values.
     */
    public NoNetworkView(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context,  ((n2 & 2) != 0 ? null : attributeSet), (n2 & 4) != 0 ? 0 : n);
    }

    private static final void onRefreshClicked(NoNetworkView noNetworkView, View view) {
        Intrinsics.checkNotNullParameter(noNetworkView, "this$0");
        Function0<Unit> refreshAction = noNetworkView.getRefreshAction();
        // A null refreshAction makes clicks do nothing.
        if (refreshAction != null) {
            refreshAction.invoke();
        }
    }

    public final Function0<Unit> getRefreshAction() {
        return this.refreshAction;
    }

    public final void setRefreshAction(Function0<Unit> function0) {
        this.refreshAction = function0;
    }

    @Override
    protected void onVisibilityChanged(View view, int n) {
        Intrinsics.checkNotNullParameter(view, "changedView");
        super.onVisibilityChanged(view, n);
        // 0 is View.VISIBLE. Other visibility changes leave the texts untouched.
        if (n == 0) {
            // When a connection is present, the failure is shown as a load error. Without one, the
            // constructor's no-network texts are restored, since an earlier visible pass may have
            // replaced them.
            if (NetUtil.hasNetWork(this.getContext())) {
                TextView textView = this.titleText;
                String text = this.getContext().getString(R.string.network_is_invalid);
                textView.setText(text);
                textView = this.hintText;
                text = this.getContext().getString(R.string.load_error);
                textView.setText(text);
            } else {
                TextView textView = this.titleText;
                String text = this.getContext().getString(R.string.no_network_msg);
                textView.setText(text);
                textView = this.hintText;
                text = this.getContext().getString(R.string.error_view_network_error_hint);
                textView.setText(text);
            }
        }
    }
}
