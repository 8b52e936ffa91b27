/*
 * Binding-based dialog that shows an image, a fixed message and a button. onCreate applies the
 * window layout, then setupContent fills the views from the binding made by createBinding; Glide
 * loads the image with a centre crop and rounded corners. A click on the view with id restartView
 * dismisses the dialog and then invokes onRestartClick. A click on title_text only dismisses, and
 * clicks from any other view are ignored.
 */
package galbetor;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogRestartAppBinding;
import kotlin.Unit;

public final class RestartAppDialog extends BaseBindingDialog<DialogRestartAppBinding> {
    private final Context context;
    private final int style;
    private final int imageRes;
    private final Producer<Unit> onRestartClick;

    public RestartAppDialog(Context context, int style, int imageRes, int theme,
                            Producer<Unit> onRestartClick) {
        super(context, theme, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(onRestartClick, "onRestartClick");
        this.context = context;
        this.style = style;
        this.imageRes = imageRes;
        this.onRestartClick = onRestartClick;
    }

    /**
     * Registers this dialog as the click listener on both the button and the title, then sets the
     * message and button text from string resources.
     */
    private final void setupContent() {
        ((DialogRestartAppBinding) getBinding()).button.setOnClickListener(this);
        ((DialogRestartAppBinding) getBinding()).titleText.setOnClickListener(this);
        ((DialogRestartAppBinding) getBinding()).messageText.setText(this.context.getResources()
                .getString(2131954075));
        ((DialogRestartAppBinding) getBinding()).button.setText(
                this.context.getResources().getString(2131952193));
        // The 14dp corner radius is converted to pixels and applied after the centre crop.
        BaseRequestOptions<?> transformed = new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(DisplayUtil.dpToPxInt(14)));
        Intrinsics.checkNotNullExpressionValue(transformed, "RequestOptions().transfo\u2026), RoundedCorners(14.dp))");
        RequestOptions options = (RequestOptions) transformed;
        ((RequestBuilder) Glide.with(this.context)
                .load(Integer.valueOf(this.imageRes)).OooOO0(this.imageRes))
                .apply(options).into(((DialogRestartAppBinding) getBinding()).imageView);
        // Styles above 5 clear the image view's background, leaving only the loaded image.
        if (this.style > 5) {
            ((DialogRestartAppBinding) getBinding()).imageView.setBackground(null);
        }
    }

    @Override
    protected DialogRestartAppBinding createBinding() {
        DialogRestartAppBinding inflate = DialogRestartAppBinding.inflate(LayoutInflater.from(this.context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(ctx))");
        return inflate;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        if (id != R.id.restartView) {
            if (id == R.id.title_text) {
                dismiss();
                return;
            }
            return;
        }
        // Dismissing first means the dialog is already closed when the restart action runs.
        dismiss();
        this.onRestartClick.invoke();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        setupContent();
    }
}
