/*
 * Runs the security-question step of a password reset: the typed answer is trimmed and compared
 * with the answer in calBean. A correct answer records "question" as the reset source, logs an
 * event, opens the activity LauncherUtils names and closes this one. A wrong answer increments
 * wrongAnswerCount and shows how many tries remain, and the fourth miss starts the
 * AnswerProblemLock coroutine instead. The hint text opens TroubleLoggingInActivity for a result,
 * and a RESULT_OK reply closes this screen as well.
 */
package com.calculator.velrevel.calculator.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import app.analytics.Statistics;
import app.unlock.TrackPreferences;
import app.calculator.activity.coroutine.AnswerProblemCloseListener;
import app.calculator.activity.coroutine.AnswerProblemEditClickListener;
import app.calculator.activity.coroutine.AnswerProblemGetCal;
import app.calculator.activity.coroutine.AnswerProblemLock;
import app.calculator.activity.coroutine.AnswerProblemTextWatcher;
import app.launcher.action.LauncherUtils;
import app.tasks.coroutine.scope.CoroutineUtils;

import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.calculator.data.CalBean;
import com.calculator.velrevel.calculator2.base.CalculatorFrom;
import com.calculator.velrevel.databinding.ActivityAnswerProblemBinding;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnswerProblemActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Only incremented, in onClick, so misses add up over the whole lifetime of this activity
     * instance.
     */
    public int wrongAnswerCount;

    public long lastAttemptTime;

    public CalBean calBean;

    public final TrackPreferences resetHelper = new TrackPreferences();

    @Override
    public void applyStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorDefaultBg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 is the one used when the hint text starts TroubleLoggingInActivity; a
        // RESULT_OK (-1) reply from it ends this screen too.
        if (requestCode == 17 && resultCode == -1) {
            this.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityAnswerProblemBinding) this.getBinding()).rootLayout.
            setOnClickListener(new AnswerProblemEditClickListener(this));
        ((ActivityAnswerProblemBinding) this.getBinding()).backBar.
            setOnBackClickListener(new AnswerProblemCloseListener(this));
        ((ActivityAnswerProblemBinding) this.getBinding()).submitButton.setOnClickListener(this);
        ((ActivityAnswerProblemBinding) this.getBinding()).hintText.setOnClickListener(this);
        String inputCount = this.getResources().getString(R.string.input_count);
        Intrinsics.checkNotNullExpressionValue(inputCount, "resources.getString(R.string.input_count)");
        TextView textView = ((ActivityAnswerProblemBinding) this.getBinding()).questionText;
        // The counter text starts at 0, and the same raw template is also handed to the text
        // watcher.
        String text = String.format(inputCount, Arrays.copyOf(new Object[]{0}, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        textView.setText((CharSequence) text);
        ((ActivityAnswerProblemBinding) this.getBinding()).answerInput.
            addTextChangedListener(new AnswerProblemTextWatcher(this, inputCount));
        CoroutineUtils.launchScoped(this, null, null,
            new AnswerProblemGetCal(this, null), 3, null);
    }

    @NotNull
    @Override
    public ViewBinding createViewBinding() {
        ActivityAnswerProblemBinding binding =
            ActivityAnswerProblemBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    public void onClick(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            case R.id.hint_text:
                startActivityForResult(new Intent(this, TroubleLoggingInActivity.class), 17);
                break;
            case R.id.submit_button:
                // The typed text is trimmed before comparing, so surrounding spaces don't matter;
                // while calBean is null the left side is null, the comparison is false and the
                // submission counts as wrong.
                if (TextUtils.equals(this.calBean == null ? null : this.calBean.getAnswer(),
                    StringsKt.trim((CharSequence)
                            String.valueOf(((ActivityAnswerProblemBinding) this.getBinding()).answerInput.getText()))
                        .toString())) {
                    TrackPreferences trackPreferences = this.resetHelper;
                    String string = "question";
                    trackPreferences.setResetPwdFrom(string);
                    ((ActivityAnswerProblemBinding) this.getBinding()).answerInput.setText("");
                    Statistics statistics = Statistics.INSTANCE;
                    Statistics.sendEventDefault(
                        "calculator_pwd_reset_question_correct", null,
                        2
                    );
                    Intent intent = new Intent();
                    // An explicit intent to the class name LauncherUtils returns within this
                    // package, tagged as coming from ANSWER_PROBLEM and not from the launcher.
                    intent.setClassName(this.getPackageName(), LauncherUtils.launchApp(this));
                    intent.putExtra("from", CalculatorFrom.ANSWER_PROBLEM.toString());
                    intent.putExtra("is_from_launcher", false);
                    this.startActivity(intent);
                    // Finishing removes this screen from the back stack once the reset moves on.
                    this.finish();
                } else {
                    ++this.wrongAnswerCount;
                    // Misses one to three show the error; the fourth makes the count 4, which
                    // launches the lock coroutine in the lifecycle scope and returns before any
                    // error text is shown.
                    if (this.wrongAnswerCount > 3) {
                        CoroutineUtils.launchScoped(LifecycleOwnerKt.getLifecycleScope(this), null, null,
                            new AnswerProblemLock(this, null), 3, null);
                        return;
                    }

                    ((ActivityAnswerProblemBinding) this.getBinding()).errorLayout.setVisibility(View.VISIBLE);
                    String string = this.getResources().getString(R.string.the_answer_is_wrong);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.the_answer_is_wrong)");
                    TextView resultView = ((ActivityAnswerProblemBinding) this.getBinding()).resultText;
                    SpannableStringBuilder resultText;
                    try {
                        // The position of %d in the raw template is where the number begins after
                        // formatting, as long as nothing before it changes length.
                        int startIndex = StringsKt.indexOf(string, "%d", 0, false);
                        // Remaining attempts: after one miss 4 - 1 = 3, after three misses 4 - 3 =
                        // 1.
                        Object[] args = new Object[]{4 - this.wrongAnswerCount};
                        String message = String.format(string, Arrays.copyOf(args, args.length));
                        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                        int red = Color.parseColor("#EE4545");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append(message);
                        // Only one character is colored, which covers the whole number because it
                        // is at most 3 here.
                        spannableStringBuilder.
                            setSpan(new ForegroundColorSpan(red), startIndex, startIndex + 1, 33);
                        resultText = spannableStringBuilder;
                    } catch (Exception e) {
                        resultText = new SpannableStringBuilder(string);
                    }
                    resultView.setText(resultText);
                }
                break;
        }

    }

    /**
     * Gives code outside the class the binding already cast to its concrete type.
     */
    public static final ActivityAnswerProblemBinding access$getBinding(
        AnswerProblemActivity activity) {
        return (ActivityAnswerProblemBinding) activity.getBinding();
    }

}
