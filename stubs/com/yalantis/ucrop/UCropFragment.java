// Stand-in for uCrop's UCropFragment (com.yalantis:ucrop is not served here): shows the source image and,
// on cropAndSaveImage, writes the centred crop of the requested aspect ratio to the output uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {

    public static UCropFragment newInstance(Bundle bundle) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private Bitmap source;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        source = load((Uri) requireArguments().getParcelable(UCrop.EXTRA_INPUT_URI));
        if (source != null) view.setImageBitmap(source);
        return view;
    }

    private Bitmap load(Uri uri) {
        if (uri == null) return null;
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private UCropFragmentCallback callback() {
        if (getParentFragment() instanceof UCropFragmentCallback) return (UCropFragmentCallback) getParentFragment();
        return (UCropFragmentCallback) getActivity();
    }

    public void cropAndSaveImage() {
        UCropFragmentCallback callback = callback();
        callback.loadingProgress(true);
        Bundle args = requireArguments();
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (source == null) source = load((Uri) args.getParcelable(UCrop.EXTRA_INPUT_URI));
        UCropResult result;
        try {
            int w = source.getWidth(), h = source.getHeight();
            float rx = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f), ry = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            int cw = w, ch = h;
            if (rx > 0 && ry > 0) {
                if (w * ry > h * rx) cw = Math.max(1, Math.round(h * rx / ry));
                else ch = Math.max(1, Math.round(w * ry / rx));
            }
            Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                    args.getString(UCrop.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name()));
            // A file uri (the app's own files dir) is written as uCrop writes its output file.
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath())
                    : requireContext().getContentResolver().openOutputStream(output)) {
                cropped.compress(format, args.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out);
            }
            result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            e.printStackTrace();
            result = new UCropResult(Activity.RESULT_CANCELED, null);
        }
        callback.loadingProgress(false);
        callback.onCropFinish(result);
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
