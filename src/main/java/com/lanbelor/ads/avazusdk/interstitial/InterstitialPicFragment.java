/*
 * Renders the body of the picture-style interstitial. newInstance puts the ad data into the
 * arguments, onCreate reads it, and onViewCreated fills in the icon, title, description and an
 * optional small cover. When an icon is present, the text block is shifted right by 30dp. The
 * small cover is shown only when the large picture URL is empty.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import com.calculator.velrevel.R;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class InterstitialPicFragment extends Fragment {
    private SimpleAdData adData;
    private ImageView iconImage;
    private TextView titleText, descText;
    private LinearLayout textContainer;
    private ImageView smallCover;

    public static InterstitialPicFragment newInstance(SimpleAdData simpleAdData) {
        Bundle args = new Bundle();
        // Arguments survive when the FragmentManager recreates the fragment, which constructor
        // parameters would not.
        args.putParcelable("KEY_DATA", simpleAdData);
        InterstitialPicFragment fragment = new InterstitialPicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // This relies on the fragment having been created through newInstance; otherwise
        // getArguments returns null.
        adData = args.getParcelable("KEY_DATA");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interstitial_style_pic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iconImage = view.findViewById(R.id.iconView);
        textContainer = view.findViewById(R.id.textContentView);
        titleText = view.findViewById(R.id.titleView);
        descText = view.findViewById(R.id.descView);
        smallCover = view.findViewById(R.id.smallCoverView);

        // The text block's left margin is 0 when there is no icon and 30dp when there is one, so
        // the text starts after the icon.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textContainer.getLayoutParams();
        if (TextUtils.isEmpty(adData.getAdIcon())) {
            iconImage.setVisibility(View.GONE);
            lp.leftMargin = 0;
        } else {
            iconImage.setVisibility(View.VISIBLE);
            DimensionSpec dimensionSpec = new DimensionSpec().setSize(DisplayUtils.dpToPx(getActivity(), 2.0F), -1);
            AdRenderer.INSTANCE.show(InterstitialPicFragment.this,
                    iconImage, adData.getAdIcon(), dimensionSpec);
            lp.leftMargin = DisplayUtils.dpToPx(getActivity(), 30.0F);
        }
        textContainer.setLayoutParams(lp);
        titleText.setText(adData.getAdTitle());
        descText.setText(adData.getAdDesc());

        // The small cover appears only when there is no large picture. Its URL is lowercased for
        // the gif check, so it must be non-null on this path.
        if (TextUtils.isEmpty(adData.getAdLargePic())) {
            smallCover.setVisibility(View.VISIBLE);
            String picUrl = adData.getAdSmallPic();
            DimensionSpec dimensionSpec = new DimensionSpec();
            // The suffix check is case-insensitive, so ".GIF" URLs also get a border.
            if (picUrl.toLowerCase().endsWith(".gif")) {
                dimensionSpec.withBorder();
            }
            AdRenderer.INSTANCE.show(InterstitialPicFragment.this, smallCover, picUrl, dimensionSpec);
        } else {
            smallCover.setVisibility(View.GONE);
        }
    }
}
