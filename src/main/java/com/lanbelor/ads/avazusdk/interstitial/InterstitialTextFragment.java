package com.lanbelor.ads.avazusdk.interstitial;

import galbetor.AdRenderer;
import galbetor.DimensionSpec;
import galbetor.DisplayUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import com.calculator.velrevel.R;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

/**
 * Text-only content, used when the ad has no picture: an optional icon, title and description over
 * the activity's solid background.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class InterstitialTextFragment extends Fragment {

    private SimpleAdData adData;
    private ImageView iconImage;
    private TextView titleText, descText;

    public static InterstitialTextFragment newInstance(SimpleAdData simpleAdData) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_DATA", simpleAdData);
        InterstitialTextFragment fragment = new InterstitialTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments are set by newInstance and restored when the system recreates the fragment. A
        // fragment built another way has no arguments.
        adData = args.getParcelable("KEY_DATA");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interstitial_style_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iconImage = view.findViewById(R.id.iconView);
        titleText = view.findViewById(R.id.titleView);
        descText = view.findViewById(R.id.descView);

        // With no icon URL the icon view is removed from the layout rather than left blank.
        if (TextUtils.isEmpty(adData.getAdIcon())) {
            iconImage.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            DimensionSpec dimensionSpec = new DimensionSpec().setSize(DisplayUtils.dpToPx(getActivity(), 2.0F), -1);
            AdRenderer.INSTANCE.showWithListener(InterstitialTextFragment.this,
                    iconImage, adData.getAdIcon(), dimensionSpec);
        }
        titleText.setText(adData.getAdTitle());
        descText.setText(adData.getAdDesc());
    }
}
