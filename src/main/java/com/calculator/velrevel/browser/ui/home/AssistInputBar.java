/*
 * Inflates a bar of text shortcut keys and two cursor buttons, and sends their taps to a
 * MessageView callback. Each shortcut key passes its own displayed label to showMessage. The back
 * button passes -1 and the forward button passes 1 to setIconRes. Until setCallback is called,
 * taps do nothing.
 */
package com.calculator.velrevel.browser.ui.home;

import galbetor.MessageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calculator.velrevel.R;

public class AssistInputBar extends FrameLayout {

    private TextView threeWDotText;
    private TextView slashText;
    private TextView dotText;
    private TextView dotComText;
    private TextView dotCountryText;

    private MessageView callback;

    public AssistInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two listener fields are instance initializers. They run after super and before this
        // body, so they are already non-null when initViews attaches them.
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_assist_input_bar, this);
        threeWDotText = findViewById(R.id.three_w_dot);
        threeWDotText.setOnClickListener(domainClickListener);
        slashText = findViewById(R.id.slash);
        slashText.setOnClickListener(domainClickListener);
        dotText = findViewById(R.id.dot);
        dotText.setOnClickListener(domainClickListener);
        dotComText = findViewById(R.id.dot_com);
        dotComText.setOnClickListener(domainClickListener);
        dotCountryText = findViewById(R.id.dot_country);
        dotCountryText.setOnClickListener(domainClickListener);
        // The cursor buttons stay local because only their listener needs them. It tells them
        // apart by view id.
        ImageButton cursorBackBtn = findViewById(R.id.cursor_back);
        cursorBackBtn.setOnClickListener(cursorClickListener);
        ImageButton cursorForwardBtn = findViewById(R.id.cursor_forward);
        cursorForwardBtn.setOnClickListener(cursorClickListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCallback(MessageView callback) {
        this.callback = callback;
    }

    View.OnClickListener domainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the id matches no key, the empty string is still sent to the callback.
            String message = "";
            int id = v.getId();
            if (id == R.id.three_w_dot) {
                message = threeWDotText.getText().toString();
            } else if (id == R.id.slash) {
                message = slashText.getText().toString();
            } else if (id == R.id.dot) {
                message = dotText.getText().toString();
            } else if (id == R.id.dot_com) {
                message = dotComText.getText().toString();
            } else if (id == R.id.dot_country) {
                message = dotCountryText.getText().toString();
            }
            // The callback may be unset because it is only supplied later through setCallback.
            if (callback != null) {
                callback.showMessage(message);
            }
        }
    };

    View.OnClickListener cursorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view with an id other than the two buttons would send 0.
            int eventCode = 0;
            int id = v.getId();
            if (id == R.id.cursor_back) {
                eventCode = -1;
            } else if (id == R.id.cursor_forward) {
                eventCode = 1;
            }
            if (callback != null) {
                callback.setIconRes(eventCode);
            }
        }
    };
}
