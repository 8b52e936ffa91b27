/*
 * Builds a dropdown PopupWindow listing search engines and records the user's pick. Construction
 * loads the saved engine through SearchEngineSelector, inflates the layout and wraps its root in a
 * wrap-content PopupWindow. show() displays it under an anchor and refills the list. Choosing a
 * row updates selectedEngine, stores the engine's index in BrowserSettings, passes the engine to
 * the Invokable2 callback and dismisses the popup. binding and popupWindow are held by
 * PopupBinder; after releaseBinding, show() and setupEngineList leave the view untouched.
 */
package com.renrafen.velrevel.browser.search

import galbetor.BrowserSettings
import galbetor.DimenUtils
import galbetor.Invokable2
import galbetor.PopupBinder
import galbetor.SearchEngineEntry
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrafen.velrevel.browser.databinding.Browser2PopupEngineBinding

class SearchEnginePopup(
    private val activity: Activity,
    private val parent: ViewGroup?,
    private val callback: Invokable2
) : PopupBinder() {

    private val prefs = BrowserSettings(activity.getSharedPreferences("sp_browser_user_preferences", Context.MODE_PRIVATE))

    private val repository = SearchEngineSelector(prefs)

    private var engineAdapter: SearchEngineAdapter? = null

    /*
     * search engine
     */
    var selectedEngine: SearchEngineEntry
        private set

    /**
     * selectedEngine has no initializer, so it must be set here first. initBinding must run before
     * initPopupWindow, which skips creating the window while binding is null.
     */
    init {
        selectedEngine = repository.loadSelectedEngine()
        initBinding()
        initPopupWindow()
    }

    private fun initPopupWindow() {
        // The null check on popupWindow keeps one window per instance even if this runs again.
        if ((binding as Browser2PopupEngineBinding?) != null && popupWindow == null) {
            popupWindow = PopupWindow((binding as Browser2PopupEngineBinding?)!!.root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow?.contentView = (binding as Browser2PopupEngineBinding?)!!.root
        }
    }

    fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): Browser2PopupEngineBinding {
        return Browser2PopupEngineBinding.inflate(inflater, parent, false)
    }

    fun initBinding() {
        val inflater = LayoutInflater.from(activity)
        binding = inflateBinding(inflater, parent)
    }

    fun releaseBinding() {
        binding = null
    }

    fun show(anchor: View, xOff: Int, yOff: Int) {
        if ((binding as Browser2PopupEngineBinding?) != null) {
            // An open popup is not shown a second time, but the list below is still refreshed.
            if (popupWindow != null && !popupWindow!!.isShowing) {
                popupWindow?.elevation = DimenUtils.dpToPx(5f)
                popupWindow?.showAsDropDown(anchor, xOff, yOff)
            }
        }
        setupEngineList(activity)
    }

    protected fun setupEngineList(context: Context) {
        if ((binding as Browser2PopupEngineBinding?) != null) {

            // The adapter is built once and reused, while the layout manager and adapter are
            // reattached on every call.
            if (engineAdapter == null) {
                engineAdapter = SearchEngineAdapter(object : SearchEngineAdapter.SelectionListener {
                    override fun onEngineSelected(engine: SearchEngineEntry?) {
                        if (engine != null) {
                            selectedEngine = engine
                            // Only the engine's index from the selector is saved, not the entry
                            // itself.
                            prefs.searchChoice = repository.getEngineIndex(engine)

                            // notify item selected event
                            callback.invoke(engine)
                            if (popupWindow != null) popupWindow?.dismiss()
                        }
                    }
                })
            }
            (binding as Browser2PopupEngineBinding?)!!.browserPopupRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            (binding as Browser2PopupEngineBinding?)!!.browserPopupRv.adapter = engineAdapter
            // Re-marks the row whose queryUrl matches selectedEngine, so reopening the popup shows
            // the latest pick.
            if (engineAdapter != null) engineAdapter!!.setEngines(
                selectedEngine,
                repository.getAvailableEngines()
            )
        }
    }
}
