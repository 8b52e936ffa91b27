/*
 * Edit text that drops its focus when the back key reaches it before the input method handles it.
 */
package com.calculator.velrevel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 用来处理输入框，点击手机返回按钮后使输入框失去焦点，收起软键盘
 */
public final class BackEditText extends AppCompatEditText {

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //清除焦点
            clearFocus();
        }
        // The key still goes on to the default handling, so back is not consumed here.
        return super.onKeyPreIme(keyCode, event);
    }
}
