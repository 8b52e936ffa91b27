/*
 * Extension that focuses an EditText and places the cursor after its last character.
 */
package galbetor

import android.widget.EditText

fun EditText.focusAndSelectEnd() {
    // 请求焦点
    requestFocus()

    // 计算文本长度，并设置光标到文本末尾
    val length = text.toString().length
    setSelection(length)
}
