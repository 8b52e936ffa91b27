/*
 * Full-screen daily detail page that gets a list of DailyForecast from the launching intent and
 * shows it twice: once as a horizontal summary strip and once as a vertical detail list. onCreate
 * inflates the layout, lays a LoadingView2 overlay over the window's decor view, sets up the
 * toolbar and both lists, and then asks the ad controller to show an ad. The overlay is removed in
 * that callback. onResume rebinds both lists, and launch in the companion object builds the intent
 * that this screen reads.
 */
package info.garlalix.weather.ui.ui.daily.detail

import galbetor.BlendColorFilters
import galbetor.LauncherWeatherAd
import galbetor.LoadingView2
import galbetor.NoOp
import galbetor.ReferrerExtras
import galbetor.ViewUtils
import galbetor.WeatherBackgrounds

import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import info.garlalix.weather.R
import info.garlalix.weather.databinding.ActivityDailyDetailBinding
import info.garlalix.weather.remote.model.DailyForecast
import info.garlalix.weather.ui.base.WeatherBaseActivity
import info.garlalix.weather.ui.ext.OpenDailyDetailReferrer

class DailyDetailActivity : WeatherBaseActivity() {

    private lateinit var binding: ActivityDailyDetailBinding
    private var forecastStripAdapter: DailySimpleAdapter? = null
    private var detailAdapter: DailyDetailAdapter? = null

    /**
     * Read from the launching intent on first access, where launch stored the referrer name.
     */
    private val referrer: String by lazy { readReferrer(this) }

    /**
     * Created once and kept, so the view added to the decor in onCreate is the same one removed
     * later.
     */
    private val overlayView: LoadingView2 by lazy { createOverlayView(this) }

    private val controller: LauncherWeatherAd by lazy {
        createController()
    }

    private fun createController(): LauncherWeatherAd {
        return LauncherWeatherAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDailyDetailBinding.inflate(layoutInflater)
        (window.decorView as? ViewGroup)?.addView(overlayView)
        // Inset handling is set on the scroll view before the layout becomes the content view.
        ViewUtils.adjustForInsets(binding.fragmentDailyNsv)
        setContentView(binding.root)

        setupToolbar(binding)
        setupLists(binding)

        LauncherWeatherAd.showLauncherAd(this)
        // The overlay added above stays over the content until this callback removes it.
        controller.showAd(this) {
            removeOverlayFromDecor(this)
        }
    }



    override fun onResume() {
        super.onResume()
        setStatusNavBar(false)
        // Both adapters are null until setupLists has run; the strip adapter also stays null when
        // the intent carried no forecast list.
        forecastStripAdapter?.notifyDataSetChanged()
        detailAdapter?.notifyDataSetChanged()
    }

    private fun setupToolbar(binding: ActivityDailyDetailBinding) {
        // The same white is used for the title and for tinting the overflow icon below.
        val titleTextColor = ContextCompat.getColor(this, R.color.white)

        binding.tbDailyDetail.title = getString(R.string._daily_forecast)

        binding.root.setBackgroundResource(WeatherBackgrounds.getBackgroundRes())
        binding.appBarLayout.setBackgroundColor(Color.TRANSPARENT)
        // Removing the state list animator stops the app bar from applying its own elevation, so
        // the transparent bar casts no shadow over the background.
        binding.appBarLayout.stateListAnimator = null

        binding.tbDailyDetail.setTitleTextColor(titleTextColor)
        binding.tbDailyDetail.setNavigationIcon(R.drawable._ic_back_white)
        setToolbarTopMargin(binding.tbDailyDetail)

        // BlendMode needs API 29 (Q), so on older versions the overflow icon keeps its default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.tbDailyDetail.overflowIcon?.let { icon ->
                NoOp.run()
                icon.colorFilter = BlendColorFilters.create(titleTextColor, BlendMode.SRC_ATOP)
            }
        }

        setSupportActionBar(binding.tbDailyDetail)
    }

    private fun setupLists(binding: ActivityDailyDetailBinding) {
        val recycler = binding.fragmentDailyRvDetail
        // The detail adapter reports a row index through this callback; whether to scroll is
        // decided in scrollToEndIfLast.
        detailAdapter = DailyDetailAdapter { forecasts, index, forceScrollIfLast ->
            scrollToEndIfLast(binding, forecasts, index, forceScrollIfLast)
        }
        recycler.adapter = detailAdapter
        recycler.layoutManager = LinearLayoutManager(this)

        // Same key that launch writes; if the extra is missing, the detail list stays empty and
        // the strip gets no adapter.
        val forecasts = intent.extras?.getParcelableArrayList<DailyForecast>("extra_day_forecast")
        if (forecasts != null) {
            binding.rvDailyForecast.apply {
                layoutManager = LinearLayoutManager(this@DailyDetailActivity, LinearLayoutManager.HORIZONTAL, false)
                // The strip gets its own copy made with toList, while the detail adapter receives
                // the original list.
                forecastStripAdapter = DailySimpleAdapter(
                    this@DailyDetailActivity,
                    forecasts.toList()
                )
                adapter = forecastStripAdapter
            }
            detailAdapter?.submitForecasts(forecasts)
        }
    }

    private fun scrollToEndIfLast(
        binding: ActivityDailyDetailBinding,
        forecasts: List<DailyForecast>,
        index: Int,
        forceScrollIfLast: Boolean,
    ) {
        // Example: with 7 days, index 6 with the flag set scrolls to the bottom; index 6 without
        // the flag, or index 5, leaves the scroll position alone.
        if (index == forecasts.size - 1 && forceScrollIfLast) {
            binding.fragmentDailyNsv.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun readReferrer(activity: DailyDetailActivity): String {
        return ReferrerExtras.getReferrer(activity.intent)
    }

    private fun createOverlayView(activity: DailyDetailActivity): LoadingView2 {
        return LoadingView2(activity)
    }

    private fun removeOverlayFromDecor(activity: DailyDetailActivity) {
        val decorView = activity.window.decorView as? ViewGroup
        decorView?.removeView(activity.overlayView)
    }

    companion object {
        fun launch(
            context: Context,
            dayForecast: List<DailyForecast>,
            referrer: OpenDailyDetailReferrer,
        ) {
            val intent = Intent(context, DailyDetailActivity::class.java)
            val bundle = Bundle()
            // The list must really be an ArrayList, because this cast fails with
            // ClassCastException for any other List type.
            bundle.putParcelableArrayList("extra_day_forecast", dayForecast as ArrayList<DailyForecast>)
            intent.putExtras(bundle)
            // The enum is stored by its name, which readReferrer later reads back as a String.
            ReferrerExtras.putReferrer(intent, referrer.name)
            context.startActivity(intent)
        }
    }
}
