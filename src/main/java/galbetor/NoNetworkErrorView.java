/*
 * Builds, in code, a vertical error page with a thin top divider, an image, a title, a message and
 * a reload button, with equal flexible spacers above and below the content. Tapping reload invokes
 * refreshAction if one is set. Each time the view becomes visible, NetUtil.hasNetWork picks the
 * texts: server-error wording when a network is present, and no-network wording otherwise. The
 * constructor starts with the no-network texts.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renrafen.velrevel.browser.R;
import com.renrafen.lib.net.NetUtil;

/**
 * 无网络错误页面
 */
public final class NoNetworkErrorView extends LinearLayout {
    private TextView reloadButton;
    private TextView titleView;
    private TextView messageView;

    /**
     * May be null, in which case reload taps do nothing.
     */
    private Producer<VoidResult> refreshAction;

    public NoNetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        NullChecks.checkNotNullParameter(context, "context");
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setOrientation(VERTICAL);
        // 1 is Gravity.CENTER_HORIZONTAL, so each child is centred across the width.
        setGravity(1);
        View divider = new View(context);
        // A full-width divider 1dp high at the very top.
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPxInt(1)));
        divider.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.c_E0E1E3)));
        addView(divider);
        View divider2 = new View(context);
        // Zero height with weight 1. Together with divider3, which has the same weight, it splits
        // the spare height equally, so the content sits vertically centred.
        divider2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(divider2);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.mipmap.browser2_webview_network_error);
        addView(imageView);
        titleView = new TextView(context);
        titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView.setText(R.string.webview_error_title_no_network);
        titleView.setTextSize(16f);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.browser2_label_color));
        titleView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        addView(titleView);
        messageView = new TextView(context);
        // A fixed 250dp width makes long messages wrap, and the gravity centres each wrapped line.
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dpToPxInt(250), LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dpToPxInt(4);
        messageView.setLayoutParams(layoutParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.webview_error_msg_no_network);
        messageView.setTextSize(14f);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.black_60));
        messageView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
        addView(messageView);
        reloadButton = new TextView(context);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = DensityUtils.dpToPxInt(22);
        reloadButton.setLayoutParams(layoutParams2);
        reloadButton.setGravity(Gravity.CENTER);
        reloadButton.setText(R.string.webview_error_reload);
        reloadButton.setBackgroundResource(R.drawable.browser2_ripple_blue_large_radius);
        reloadButton.setPadding(DensityUtils.dpToPxInt(20), DensityUtils.dpToPxInt(10), DensityUtils.dpToPxInt(20), DensityUtils.dpToPxInt(10));
        reloadButton.setTextSize(14f);
        reloadButton.setTextColor(Color.WHITE);
        reloadButton.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
        addView(reloadButton);
        View divider3 = new View(context);
        divider3.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(divider3);

        // The lambda passes this view to the static handler.
        reloadButton.setOnClickListener(view -> onReloadClicked(this, view));
    }

    /**
     * Bits in i select defaults: bit 2 replaces attrs with null, and bit 4 replaces defStyleAttr
     * with 0. For example, i = 6 applies both.
     */
    public NoNetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    private static final void onReloadClicked(NoNetworkErrorView this$0, View view) {
        NullChecks.checkNotNullParameter(this$0, "this$0");
        Producer<VoidResult> producer = this$0.refreshAction;
        // The producer is invoked only when one has been set.
        if (producer != null) {
            VoidResult invoke = producer.invoke();
        }
    }

    public final Producer<VoidResult> getRefreshAction() {
        return this.refreshAction;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        NullChecks.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        // 0 is View.VISIBLE. The texts are re-chosen each time changedView becomes visible, which
        // can overwrite the texts set in the constructor.
        if (visibility == 0) {
            if (NetUtil.hasNetWork(getContext())) {
                titleView.setText(getContext().getString(R.string.webview_error_title_server_error));
                messageView.setText(getContext().getString(R.string.webview_error_msg_server_error));
            } else {
                titleView.setText(getContext().getString(R.string.webview_error_title_no_network));
                messageView.setText(getContext().getString(R.string.webview_error_msg_no_network));
            }
        }
    }

    /**
     * Replaces any earlier action; passing null turns reload taps off.
     */
    public final void setRefreshAction(Producer<VoidResult> producer) {
        this.refreshAction = producer;
    }
}
