/*
 * A free-text survey screen where the finish button is enabled only once the trimmed input is
 * longer than two characters. Submitting logs the text as an analytics event, shows a toast and
 * finishes the host activity. onViewCreated registers the fragment as both click listener and text
 * watcher, so every edit runs afterTextChanged, which refreshes the button state and the title
 * text. onClick checks the same length rule again instead of relying on the button's enabled
 * state. Each step that touches views goes through getBinding() and does nothing when it returns
 * null.
 */
package com.calculator.velrevel.calculator.dialog.lab;

import galbetor.AppUiUtils;
import galbetor.Analytics;
import galbetor.UiUtilsKt;
import galbetor.VelrevelLog;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment;
import com.calculator.velrevel.databinding.FragmentLabMoreSurveyBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class VelreVelLabMoreSurveyFragment extends BackPressDispatcherFragment<FragmentLabMoreSurveyBinding> implements View.OnClickListener, TextWatcher {
    /**
     * The button is disabled when the text is null, blank, or trims to two characters or fewer.
     * For example, "  ab  " trims to length 2 and stays disabled, while "abc" enables it.
     */
    private final void updateSubmitButton() {
        boolean z;
        FragmentLabMoreSurveyBinding binding = getBinding();
        if (binding != null) {
            Editable text = binding.voteTx.getText();
            if (text != null && !StringsKt.isBlank(text)) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                binding.finishBtn.setEnabled(false);
            } else if (StringsKt.trim(text).length() <= 2) {
                binding.finishBtn.setEnabled(false);
            } else {
                binding.finishBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSubmitButton();
        FragmentLabMoreSurveyBinding binding = getBinding();
        if (binding != null) {
            CharSequence text = binding.voteTx.getText();
            if (text != null) {
                // The count passed in is the untrimmed length, so surrounding spaces count here
                // even though the button rule ignores them.
                binding.titleTv.setText(getString(2131953181, Integer.valueOf(text.length())));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public FragmentLabMoreSurveyBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentLabMoreSurveyBinding inflate = FragmentLabMoreSurveyBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override
    public void onClick(View view) {
        FragmentLabMoreSurveyBinding binding = getBinding();
        if (binding != null) {
            // The keyboard is hidden on any click, including yesVoteLayout, which has no other
            // effect in this handler.
            AppUiUtils.hideKeyboard(getContext(), binding.voteTx);
            if (Intrinsics.areEqual(view, binding.finishBtn)) {
                Editable text = binding.voteTx.getText();
                if (text == null || StringsKt.isBlank(text)) {
                    return;
                }
                // This is the same trimmed-length rule (more than 2) as updateSubmitButton; text
                // that fails it returns silently with no feedback.
                if (StringsKt.trim(text.toString()).toString().length() > 2) {
                    Map linkedHashMap = new LinkedHashMap();
                    // The raw, untrimmed text is sent under the key "to", not the trimmed form
                    // used for validation.
                    linkedHashMap.put("to", text.toString());
                    if (UiUtilsKt.isDebuggable()) {
                        VelrevelLog.d("ravelle", "more submit " + linkedHashMap);
                    }
                    Analytics.logEventWithParams("survey_more_submit", linkedHashMap);
                    AppUiUtils.showToast(this, 2131954340, 0, 4, null);
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentLabMoreSurveyBinding binding = getBinding();
        if (binding != null) {
            binding.finishBtn.setOnClickListener(this);
            binding.yesVoteLayout.setOnClickListener(this);
            binding.voteTx.clearFocus();
            binding.voteTx.addTextChangedListener(this);
            // The title starts with a count of zero before any typing, and afterTextChanged
            // updates it from the first edit on.
            binding.titleTv.setText(getString(2131953181, Integer.valueOf(0)));
        }
    }
}
