/*
 * Handles editor actions on the search field. It acts only on the listed IME actions or an Enter
 * key event. It first hides the keyboard. Blank text clears the field and resets the dialog. When
 * offline with the suggestion view visible, it only resets and refreshes the list. Any other text
 * is reported, loaded or searched, and saved to history in a launched coroutine. The field loses
 * focus after every action it acts on.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppContextProvider
import galbetor.BrowserReporter
import galbetor.DebugUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.renrafen.lib.net.NetUtil

class SearchEditorActionListener(
    private val editText: EditText,
    private val fragment: HomeFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_GO &&
            actionId != EditorInfo.IME_ACTION_SEARCH &&
            actionId != EditorInfo.IME_ACTION_SEND &&
            actionId != EditorInfo.IME_ACTION_NEXT &&
            actionId != EditorInfo.IME_ACTION_DONE &&
            event?.keyCode != KeyEvent.KEYCODE_ENTER
        ) {
            // Returning false marks the action as not consumed, so other handling can still apply.
            return false
        }

        DebugUtils.hideKeyboard(editText.context, v)
        val text = editText.text
        if (text.isNullOrBlank()) {
            HomeFragment.getBinding(fragment)?.searchEdit?.text?.clear()
            HomeFragment.invokeResetDialog(fragment)
        } else {
            val appContext = AppContextProvider.getInstance().getContext()
            val noNetwork = !NetUtil.hasNetWork(appContext)
            // Offline with suggestions shown: only reset instead of searching
            if (noNetwork && fragment.getSuggestionView()?.visibility == View.VISIBLE) {
                HomeFragment.invokeResetDialog(fragment)
                HomeFragment.invokeRefreshList(fragment)
            } else {
                // The text is copied as a String so the same query is both loaded and saved to
                // history.
                val query = editText.text.toString()
                BrowserReporter.reportSearch()
                fragment.loadUrlOrSearch(query)
                fragment.launchCoroutine { SearchHistoryDispatchCoroutine(editText, query) }
            }
        }
        HomeFragment.getBinding(fragment)?.searchEdit?.clearFocus()
        return true
    }
}
