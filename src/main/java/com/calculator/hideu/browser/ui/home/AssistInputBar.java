/*
 * A bar of text rows and two icon buttons that turns every tap into a call on one
 * AssistInputCallback. Text rows report the text they show through onTextClick, and the clear and
 * enter buttons report a numeric type through onButtonClick. Views are looked up once in initViews
 * and read again at click time, so the callback gets the text as displayed at the moment of the
 * tap. Until setCallback is called, taps are ignored.
 */
package com.calculator.hideu.browser.ui.home;

import galbetor.AssistInputCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calculator.hideu.R;

public class AssistInputBar extends FrameLayout {
    // text
    private TextView titleText;
    private TextView subtitleText;
    private TextView inputText, expressionText, resultText;
    private AssistInputCallback callback;

    public AssistInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this FrameLayout itself, so the lookups below search the bar's own
        // children; the layout must contain all seven ids or the setOnClickListener calls throw.
        inflate(getContext(), R.layout.view_assist_input_bar, this);
        // 文本点击监听
        titleText = findViewById(R.id.title);
        titleText.setOnClickListener(textClickListener);
        subtitleText = findViewById(R.id.subtitle);
        subtitleText.setOnClickListener(textClickListener);
        inputText = findViewById(R.id.text_input);
        inputText.setOnClickListener(textClickListener);
        expressionText = findViewById(R.id.calculator_expression);
        expressionText.setOnClickListener(textClickListener);
        resultText = findViewById(R.id.calculator_result);
        resultText.setOnClickListener(textClickListener);
        // icon监听
        ImageButton closeBtn = findViewById(R.id.clear_button);
        closeBtn.setOnClickListener(iconClickListener);
        ImageButton enterBtn = findViewById(R.id.enter_button);
        enterBtn.setOnClickListener(iconClickListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener and iconClickListener
     * already exist when initViews attaches them.
     */
    View.OnClickListener textClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stays empty for any other view id, so an unexpected view still calls the callback,
            // with an empty string.
            String url = "";
            switch (v.getId()) {
                case R.id.title:
                    url = titleText.getText().toString();
                    break;
                case R.id.subtitle:
                    url = subtitleText.getText().toString();
                    break;
                case R.id.text_input:
                    url = inputText.getText().toString();
                    break;
                case R.id.calculator_expression:
                    url = expressionText.getText().toString();
                    break;
                case  R.id.calculator_result:
                    url = resultText.getText().toString();
                    break;
            }
            if (callback != null) {
                callback.onTextClick(url);
            }
        }
    };

    View.OnClickListener iconClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clear button maps to -1, enter to 1, and any other id keeps 0; the callback
            // receives that number.
            int type = 0;
            switch (view.getId()) {
                case R.id.clear_button:
                     type = -1;
                     break;
                case R.id.enter_button:
                    type = 1;
                    break;
            }

            if (callback != null) {
                callback.onButtonClick(type);
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Replaces any earlier callback; passing null stops forwarding.
     */
    public void setCallback(AssistInputCallback callback) {
        this.callback = callback;
    }

}
