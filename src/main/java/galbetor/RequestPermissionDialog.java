/*
 * Non-cancelable dialog fragment that explains a request for the storage read and write
 * permissions. Cancel reports these two permissions to the callback given to newInstance, first as
 * denied and then as finished, and dismisses the dialog. OK dismisses it and passes the same
 * permissions and callback to PermissionManager.request.
 */
package galbetor;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixrazo.launcher.R;

public class RequestPermissionDialog extends DialogFragment {
    private View rootView;
    private PermissionManager.PermissionCallback callback;

    private Button cancelButton;
    private Button okButton;

    // Initialization
    public static RequestPermissionDialog newInstance(PermissionManager.PermissionCallback callback) {
        RequestPermissionDialog fragment = new RequestPermissionDialog();
        // The callback is kept only in this field, so it can be null; the cancel handler checks
        // for that.
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_request_permission_dialog, container, false);
        // Back presses and outside touches do not close the dialog, so only one of the two buttons
        // ends it.
        setCancelable(false);

        cancelButton = rootView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = getStoragePermissions();
                if (callback != null) {
                    callback.onDenied(permissions);
                    callback.onFinish();
                }
                dismiss();
            }

        });

        okButton = rootView.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PermissionManager.request(getActivity(), getStoragePermissions(), callback);
            }
        });

        return rootView;
    }

    /**
     * Builds a new array on each call, so the callback and the request never share one instance.
     */
    private String[] getStoragePermissions() {
        return new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
        };
    }

}
