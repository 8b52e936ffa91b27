/*
 * Shows the answer for one FAQ entry chosen by the "position" intent extra. That position picks
 * the title from the help_feedback_faq array and one of five answer string arrays, which feed a
 * vertical list through QuestionDetailAdapter. Both feedback containers get click listeners that
 * receive the binding and the same position, so they can tell which question was answered.
 */
package com.calculator.velrevel.setting.act;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityQuestionDetailsBinding;
import com.calculator.velrevel.setting.adapter.QuestionDetailAdapter;

import app.setting.callback.QuestionBackListener;
import app.setting.callback.SolvedClickListener;
import app.setting.callback.UnsolvedClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionDetailsActivity extends BaseActivity {

    @Override
    @NonNull
    public ViewBinding createViewBinding() {
        ActivityQuestionDetailsBinding inflate = ActivityQuestionDetailsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, the forgot-password entry. The value must be less than the length of
        // help_feedback_faq, or the title lookup below throws ArrayIndexOutOfBoundsException.
        int position = getIntent().getIntExtra("position", 0);
        String[] stringArray = getResources().getStringArray(R.array.help_feedback_faq);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.help_feedback_faq)");

        ActivityQuestionDetailsBinding binding = (ActivityQuestionDetailsBinding) getBinding();

        binding.backBar.setOnBackClickListener(new QuestionBackListener(QuestionDetailsActivity.this));
        binding.titleText.setText(stringArray[position]);

        // Positions 0 to 4 map in order to forgot_my_password, how_to_unhide_files,
        // how_to_recover_lost_files, how_to_backup_files and how_to_restore_files. Any other
        // in-range position gets an empty array, so the list shows no rows.
        String[] stringArray2;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            stringArray2 = new String[0];
                        } else {
                            stringArray2 = getResources().getStringArray(R.array.how_to_restore_files);
                            Intrinsics.checkNotNullExpressionValue(stringArray2, "{\n                    resources.getStringArray(R.array.how_to_restore_files)\n                }");
                        }
                    } else {
                        stringArray2 = getResources().getStringArray(R.array.how_to_backup_files);
                        Intrinsics.checkNotNullExpressionValue(stringArray2, "{\n                    resources.getStringArray(R.array.how_to_backup_files)\n                }");
                    }
                } else {
                    stringArray2 = getResources().getStringArray(R.array.how_to_recover_lost_files);
                    Intrinsics.checkNotNullExpressionValue(stringArray2, "{\n                    resources.getStringArray(R.array.how_to_recover_lost_files)\n                }");
                }
            } else {
                // Only the unhide answer makes these two images visible; for other positions they
                // keep whatever visibility the layout declares.
                binding.questionImage.setVisibility(View.VISIBLE);
                binding.answerImage.setVisibility(View.VISIBLE);
                stringArray2 = getResources().getStringArray(R.array.how_to_unhide_files);
                Intrinsics.checkNotNullExpressionValue(stringArray2, "{\n                    ivHowToUnhide1.visibility = View.VISIBLE\n                    ivHowToUnhide2.visibility = View.VISIBLE\n                    resources.getStringArray(R.array.how_to_unhide_files)\n                }");
            }
        } else {
            stringArray2 = getResources().getStringArray(R.array.forgot_my_password);
            Intrinsics.checkNotNullExpressionValue(stringArray2, "{\n                    resources.getStringArray(R.array.forgot_my_password)\n                }");
        }

        binding.listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives the position as well as the strings, so it can vary its rows by
        // question.
        binding.listView.setAdapter(new QuestionDetailAdapter(getContext(), position, stringArray2));

        binding.firstContainer.setOnClickListener(new SolvedClickListener(binding, position));
        binding.secondContainer.setOnClickListener(new UnsolvedClickListener(binding, position));
    }
}
