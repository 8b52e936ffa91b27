/*
 * Row of shortcut keys for typing addresses. Tapping one of five text keys sends that key's shown
 * label to the callback through setTitle2. Tapping the back or forward key sends a step of -1 or 1
 * through setProgress2. The keys are built and given listeners in the constructor, so they work
 * before a callback exists; taps with no callback set are dropped.
 */
package com.renrafen.velrevel.browser.ui.home;

import galbetor.ProgressListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrafen.velrevel.browser.R;

public class AssistInputBar extends FrameLayout {

    private TextView threeWDotView;
    private TextView slashView;
    private TextView dotView;
    private TextView dotComView;
    private TextView dotCountryView;

    /**
     * The one receiver of key events; set through setCallback and may stay null.
     */
    private ProgressListener callback;

    public AssistInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root adds the layout's children to it directly, which is why
        // this view's own findViewById finds the keys right after.
        LayoutInflater.from(this.getContext()).inflate(R.layout.browser2_view_assist_input_bar, this);
        threeWDotView = findViewById(R.id.three_w_dot);
        threeWDotView.setOnClickListener(textClickListener);

        slashView = findViewById(R.id.slash);
        slashView.setOnClickListener(textClickListener);

        dotView = findViewById(R.id.dot);
        dotView.setOnClickListener(textClickListener);

        dotComView = findViewById(R.id.dot_com);
        dotComView.setOnClickListener(textClickListener);

        dotCountryView = findViewById(R.id.dot_country);
        dotCountryView.setOnClickListener(textClickListener);

        ImageButton backBtn = findViewById(R.id.cursor_back);
        backBtn.setOnClickListener(cursorClickListener);

        ImageButton forwardBtn = findViewById(R.id.cursor_forward);
        forwardBtn.setOnClickListener(cursorClickListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCallback(ProgressListener callback) {
        this.callback = callback;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initViews attaches it.
     */
    View.OnClickListener textClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The label is read from the tapped view when it is tapped, so whatever text the key
            // shows is what gets sent; an unrecognised id sends an empty string.
            String text = "";

            if (v.getId() == R.id.three_w_dot) {
                text = threeWDotView.getText().toString();
            } else if (v.getId() == R.id.slash) {
                text = slashView.getText().toString();
            } else if (v.getId() == R.id.dot) {
                text = dotView.getText().toString();
            } else if (v.getId() == R.id.dot_com) {
                text = dotComView.getText().toString();
            } else if (v.getId() == R.id.dot_country) {
                text = dotCountryView.getText().toString();
            }

            if (callback != null) {
                callback.setTitle2(text);
            }
        }
    };

    View.OnClickListener cursorClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any other id leaves step at 0, and that 0 is still passed on.
            int step = 0;
            if (v.getId() == R.id.cursor_back) {
                step = -1;
            } else if (v.getId() == R.id.cursor_forward) {
                step = 1;
            }

            if (callback != null) {
                callback.setProgress2(step);
            }
        }
    };
}
