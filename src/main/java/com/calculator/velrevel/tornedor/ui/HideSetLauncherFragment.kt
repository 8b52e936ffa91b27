/*
 * Shows a guide screen that asks the user to make this app the default home app. It reads a
 * suggestions flag, a count and a package list from its arguments and passes them to the tracker
 * whenever the home-switch broadcast arrives. The set-default button updates several launcher
 * flags and then starts a background check that reports a failure event if the app is still not
 * the default launcher 30 seconds later. The receiver is registered on the host activity at the
 * end of onViewCreated and unregistered in onDestroyView.
 */
package com.calculator.velrevel.tornedor.ui

import galbetor.AnalyticsManager
import galbetor.TorneDorTracker
import galbetor.HowItWorksDialog
import galbetor.LauncherConfig
import galbetor.LauncherGuidePrefs
import galbetor.ThreadPools
import galbetor.registerReceiverCompat
import galbetor.setNeedLock

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.ixrazo.launcher.LauncherReceiver
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.HideFragmentSetLauncherBinding
import com.calculator.velrevel.setting.act.FeedbackActivity

import kotlin.properties.Delegates

class HideSetLauncherFragment :
    BackPressDispatcherFragment<HideFragmentSetLauncherBinding>() {

    companion object {
        /**
         * The keys written here must match the ones onViewCreated reads back. pkgs is stored as a
         * String ArrayList, which is why the parameter is a java.util.ArrayList.
         */
        fun newInstance(suggestions: Boolean, count: Int, pkgs: java.util.ArrayList<String>) =
            HideSetLauncherFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("suggestions", suggestions)
                    putInt("count", count)
                    putStringArrayList("pkgs", pkgs)
                }
            }
    }

    /**
     * Reading these notNull delegates before onViewCreated assigns them throws
     * IllegalStateException. The receiver reads them, so it is only registered after they are set.
     */
    private var suggestions by Delegates.notNull<Boolean>()
    private var count by Delegates.notNull<Int>()
    private lateinit var pkgs: List<String>
    
    /**
     * Handles only the custom home-switch action. When the is_jump_page extra is absent it counts
     * as true, and the fragment's current suggestions, count and pkgs go to the tracker along with
     * it.
     */
    private val switchHomeReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
            if (intent?.action == "action.velrevel.switch.home.screen") {
                val isJumpPage = intent.getBooleanExtra("is_jump_page", true)
                TorneDorTracker.trackGuideDefaultClick(suggestions, count, pkgs, isJumpPage)
            }
        }
    }

    /**
     * Underlines the whole text of the given TextView
     */
    private fun underlineText(view: TextView?) {
        view?.let {
            // The text is first turned into a plain String, so any spans it already had are
            // replaced by this single underline.
            val spannableString = SpannableString(it.text.toString())
            // The span runs from 0 to length, so it covers every character. Flags of 0 use the
            // default span behaviour.
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            it.text = spannableString
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HideFragmentSetLauncherBinding {
        return HideFragmentSetLauncherBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press. Closing goes through the callback's hide2, and
        // if getCallbacks returns null the press is consumed with no other effect.
        getCallbacks()?.hide2(this)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so each created view has at most one
        // live registration.
        unregisterSwitchReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there are no arguments, the fields fall back to false, 0 and an empty list, so the
        // delegates are always assigned.
        suggestions = arguments?.getBoolean("suggestions") ?: false
        count = arguments?.getInt("count") ?: 0
        pkgs = arguments?.getStringArrayList("pkgs") ?: arrayListOf()

        binding?.backBar?.apply {
            setOnBackClickListener {
                onBackPressed()
            }
        }

        // Underline tv_how_to_work
        underlineText(binding?.tvHowToWork)

        // Underline tvFeedback
        underlineText(binding?.tvFeedback)

        // The string resource is parsed as HTML, so any markup in it is rendered as styling in the
        // title.
        val content =
            Html.fromHtml(
                resources.getString(R.string.hide_apps_as_your_default_home_app)
            )
        binding?.tvTitle?.text = content

        binding?.tvSetDefault?.setOnClickListener {
            // All of these flags are written on the main thread before the task starts, so they
            // are already set while the 30-second check runs.
            activity?.setNeedLock(false)
            LauncherConfig.Settings.setEnabled(requireContext(), false)
            LauncherReceiver.putBoolean(requireContext(), "clickedSetDefaultFirst", true)
            LauncherConfig.hasClickedSetDefault = true
            LauncherGuidePrefs.setNeedShowGuideAlways(true)
            // The task blocks for 30 seconds, so it runs on the shared pool instead of the UI
            // thread.
            ThreadPools.threadPool.execute(
                CheckDefaultLauncherTask()
            )
        }

        binding?.tvHowToWork?.setOnClickListener {
            HowItWorksDialog(requireContext()).show()
        }

        binding?.tvFeedback?.setOnClickListener {
            FeedbackActivity.start(
                context, FeedbackActivity.TYPE_HIDE_APP
            )
        }

        registerSwitchReceiver()
    }
    
    private fun registerSwitchReceiver() {
        // With no activity attached nothing is registered. Any exception from registering is
        // ignored, so a failure leaves the tracker without events but keeps the screen working.
        activity?.let {
            try {
                val filter = android.content.IntentFilter().apply {
                    addAction("action.velrevel.switch.home.screen")
                }
                it.registerReceiverCompat(switchHomeReceiver, filter)
            } catch (e: Exception) {
                // ignore
            }
        }
    }
    
    private fun unregisterSwitchReceiver() {
        // An exception here, for example when the receiver was never registered, is ignored.
        activity?.let {
            try {
                it.unregisterReceiver(switchHomeReceiver)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * Runnable implementation for checking default launcher
     */
    class CheckDefaultLauncherTask : Runnable {
        override fun run() {
            // It uses the application context rather than the fragment's, so the check keeps
            // working after the fragment is gone.
            LauncherReceiver.restart(VelreVelApplication.getContext())
            // Waits 30000 ms before the check, so the user has time to choose a home app. The
            // event is sent only if the app is still not the default after that wait.
            Thread.sleep(30000)
            if (!LauncherUtils.isDefaultLauncher(VelreVelApplication.getContext())) {
                AnalyticsManager.sendEventDefault("hideapp_guide_set_failed")
            }
        }
    }
}
