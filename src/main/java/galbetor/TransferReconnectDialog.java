/*
 * Dialog that shows a bitmap together with a network name and password, all fixed at construction.
 * createBinding inflates the layout from the stored context. onCreate applies the window layout
 * and then writes the three values into the bound views. Touching outside the dialog cancels it.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calculator.velrevel.databinding.DialogTransferReconnectBinding;

public final class TransferReconnectDialog extends BaseBindingDialog<DialogTransferReconnectBinding> {
    private final Context context;
    private final Bitmap bitmap;
    private final String ssid;
    private final String password;

    public TransferReconnectDialog(Context ctx, int themeResId, Bitmap bitmap, String ssid, String pass) {
        super(ctx, themeResId, false, 4, null);
        // Each check throws for a null argument, so every stored field is non-null.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(pass, "pass");
        this.context = ctx;
        this.bitmap = bitmap;
        this.ssid = ssid;
        this.password = pass;
    }

    @Override
    protected void applyWindowLayout() {
        // Every getWindow result is null-checked separately, so without a window this method only
        // sets cancel-on-touch-outside.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(80);
        }
        Window window2 = getWindow();
        WindowManager.LayoutParams params = window2 != null ? window2.getAttributes() : null;
        // The attributes object is edited and then passed back through setAttributes, which is
        // what applies the new width and height to the window.
        if (params != null) {
            params.width = -1;
        }
        if (params != null) {
            params.height = -2;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(params);
        }
        Window window4 = getWindow();
        View decorView = window4 != null ? window4.getDecorView() : null;
        // Removes any padding the decor view places around the dialog content.
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected DialogTransferReconnectBinding createBinding() {
        DialogTransferReconnectBinding inflate = DialogTransferReconnectBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(ctx))");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        ((DialogTransferReconnectBinding) getBinding()).ivImage.setImageBitmap(bitmap);
        ((DialogTransferReconnectBinding) getBinding()).tvSsid.setText(ssid);
        ((DialogTransferReconnectBinding) getBinding()).tvPassword.setText(password);
    }
}
