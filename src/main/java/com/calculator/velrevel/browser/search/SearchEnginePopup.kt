/*
 * Dropdown popup that lists the available search engines and keeps the one the user picks. The
 * init block builds preference storage from the activity's private preferences, loads the current
 * engine, inflates the binding and then creates the PopupWindow from it. showAt shows the window
 * and reloads the list on every call. A tap in the list updates selectedEngine, saves its index,
 * passes the engine to callback and dismisses the window. binding and popupWindow are not declared
 * here, so they come from PopupHolder, and each use checks them for null first.
 */
package com.calculator.velrevel.browser.search

import galbetor.BrowserPreferences
import galbetor.DisplayUtil
import galbetor.Invokable2
import galbetor.PopupHolder
import galbetor.SearchEngine
import galbetor.SearchEngineManager
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.databinding.BrowserPopupEngineBinding

class SearchEnginePopup constructor(
    private val activity: Activity,
    private val container: ViewGroup?,
    private val callback: Invokable2
) : PopupHolder<BrowserPopupEngineBinding>() {
    private var adapter: SearchEngineAdapter? = null
    private val engineStore: BrowserPreferences
    private val repository: SearchEngineManager
    /**
     * Currently checked engine, readable from outside but changed only here: once on load and
     * again on each selection.
     */
    var selectedEngine: SearchEngine
        private set

    init {
        val preferences: SharedPreferences = activity.getPreferences(Context.MODE_PRIVATE)
        engineStore = BrowserPreferences(preferences)
        repository = SearchEngineManager(engineStore)
        // Order matters: the repository wraps engineStore, and setupPopupWindow returns early
        // unless setupContent has already set binding.
        selectedEngine = repository.getCurrentEngine()
        setupContent()
        setupPopupWindow()
    }

    private fun setupPopupWindow() {
        if (binding == null) return
        if (popupWindow == null) {
            // Created only once and sized to wrap its content; the final true makes the window
            // focusable.
            popupWindow = PopupWindow(
                binding!!.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            popupWindow?.contentView = binding!!.root
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BrowserPopupEngineBinding {
        return BrowserPopupEngineBinding.inflate(inflater, container, false)
    }

    override fun setupContent() {
        val inflate = LayoutInflater.from(activity)
        binding = inflateBinding(inflate, container)
    }

    /**
     * After this, setupPopupWindow, showAt and setupEngineList skip their binding work until
     * setupContent runs again.
     */
    override fun resetContent() {
        binding = null
    }

    override fun showAt(anchor: View, xOff: Int, yOff: Int) {
        // The window opens only if both objects exist and it is not already showing, so repeated
        // calls do not show it twice; the elevation is 5dp converted to pixels.
        if (binding != null && popupWindow != null) {
            if (!popupWindow!!.isShowing) {
                popupWindow!!.elevation = DisplayUtil.dpToPx(5f).toFloat()
                popupWindow!!.showAsDropDown(anchor, xOff, yOff)
            }
        }
        // Runs even when the window was already open, so the list always reflects the current
        // selection.
        setupEngineList(activity)
    }

    override fun setupEngineList(context: Context) {
        if (binding == null) return
        // The adapter is built once and reused; the layout manager and adapter are reassigned on
        // each call, and updateEngines reloads the list with selectedEngine checked.
        if (adapter == null) {
            adapter = SearchEngineAdapter(object : SearchEngineAdapter.OnEngineSelectedListener {
                override fun onEngineSelected(entity: SearchEngine?) {
                    if (entity != null) {
                        selectedEngine = entity
                        // Stores the engine's position in the repository's list, not the engine
                        // itself.
                        engineStore.searchChoice = repository.getEngineIndex(selectedEngine)
                        callback.invoke(selectedEngine)
                        popupWindow?.dismiss()
                    }
                }
            })
        }
        binding!!.popupList.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding!!.popupList.adapter = adapter
        adapter?.updateEngines(selectedEngine, repository.getAvailableEngines())
    }
}
