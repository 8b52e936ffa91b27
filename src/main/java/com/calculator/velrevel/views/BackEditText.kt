/*
 * Drops focus when Back is pressed before the input method sees the key. The event still goes on
 * to super, so the keyboard handles Back as usual.
 */
package com.calculator.velrevel.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class BackEditText constructor(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
