/*
 * Shows the looping scanning animation for a boost function. newInstance stores the function name
 * in the arguments, and onViewCreated reads it back, using "BOOST" when it is missing or empty.
 * The Lottie clip from the boosting assets then plays with endless restarts until onDestroyView
 * cancels it.
 */
package com.file.explorer.boost.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.R;
import com.file.explorer.clean.databinding.FragmentScanningBinding;

public class BoostScanningFragment extends BaseFragment<FragmentScanningBinding> {

    private LottieAnimationView animationView;
    private String function;

    private void bindFunction(String function) {

    }

    public static BoostScanningFragment newInstance(String function) {
        Bundle bundle = new Bundle();
        bundle.putString("function", function);
        BoostScanningFragment boostScanningFragment = new BoostScanningFragment();
        boostScanningFragment.setArguments(bundle);
        return boostScanningFragment;
    }

    @NonNull
    @Override
    public FragmentScanningBinding createBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentScanningBinding.inflate(inflater, container, false);
    }


    @Override
    public void onDestroyView() {
        // The clip repeats endlessly, so it is stopped here before the view is released.
        animationView.cancelAnimation();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            function = bundle.getString("function");
        }
        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(function)) {
            function = "BOOST";
        }
        animationView = view.findViewById(R.id.lottieView);
        animationView.setRepeatMode(LottieDrawable.RESTART);
        // With infinite repeats the clip runs until onDestroyView cancels it.
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setImageAssetsFolder("boosting/images/");
        animationView.setAnimation("boosting/data.json");
        animationView.playAnimation();
        bindFunction(function);
    }
}
