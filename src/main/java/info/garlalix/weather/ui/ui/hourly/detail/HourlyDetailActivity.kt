/*
 * A screen that shows the hourly forecasts passed in by launch in two lists, a vertical detail
 * list and a horizontal simple list. onCreate lays a loading overlay over the window, styles the
 * toolbar and fills both lists from the intent extra. It shows the rain card only when that card
 * reports it has something to show. The overlay is taken away in the callback of the ad
 * controller's showAd, and onResume redraws both lists.
 */
package info.garlalix.weather.ui.ui.hourly.detail

import galbetor.LauncherWeatherAd
import galbetor.LoadingView2
import galbetor.WeatherBackgrounds
import galbetor.WeatherFormatter
import galbetor.hideScrollBar
import galbetor.putReferrerString
import galbetor.referrerString

import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import info.garlalix.weather.R
import info.garlalix.weather.databinding.ActivityHourlyDetailBinding
import info.garlalix.weather.remote.model.HourlyForecast
import info.garlalix.weather.ui.base.WeatherBaseActivity
import info.garlalix.weather.ui.ext.OpenHourlyDetailReferrer

class HourlyDetailActivity : WeatherBaseActivity() {

    companion object Launcher {
        fun launch(context: Context, hourForecasts: List<HourlyForecast>, referrer: OpenHourlyDetailReferrer) {
            val intent = Intent(context, HourlyDetailActivity::class.java)
            intent.putExtras(Bundle().apply {
                // This key must match the one read in setupLists.
                putParcelableArrayList("extra_hour_forecasts", hourForecasts as ArrayList<HourlyForecast>)
            })
            // The referrer travels as the enum's name string, and readReferrer reads it back from
            // the intent.
            intent.putReferrerString(referrer.name)
            context.startActivity(intent)
        }
    }

    private var binding: ActivityHourlyDetailBinding? = null

    private var detailAdapter: HourlyDetailAdapter? = null
    private var simpleAdapter: HourlySimpleAdapter? = null

    private val referrer by lazy { readReferrer() }
    /**
     * The overlay is created once on first use, so the view removed in the ad callback is the same
     * one added in onCreate.
     */
    private val overlayView by lazy { createOverlayView() }
    private val controller by lazy { createController() }

    private fun createController(): LauncherWeatherAd {
        return LauncherWeatherAd()
    }

    private fun createOverlayView(): LoadingView2 {
        return LoadingView2(this)
    }

    private fun readReferrer(): String {
        return intent.referrerString()
    }

    private fun scrollToLastIfVisible(binding: ActivityHourlyDetailBinding, list: List<HourlyForecast>, position: Int, isVisible: Boolean) {
        // The nested scroll view jumps to the bottom only when the last row reports itself
        // visible. With 24 hours, only position 23 with isVisible true triggers it.
        if (position == list.size - 1 && isVisible) {
            binding.hourlyNestScroll.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun setupLists(binding: ActivityHourlyDetailBinding) {
        val primaryRecycler = binding.fragmentHourlyRvDetail

        // The detail adapter calls back with its list, the row position and a visibility flag.
        detailAdapter = HourlyDetailAdapter { data, position, isVisible ->
            scrollToLastIfVisible(
                binding,
                data,
                position,
                isVisible,
            )
        }
        primaryRecycler.adapter = detailAdapter
        primaryRecycler.layoutManager = LinearLayoutManager(this)

        val secondaryRecycler = binding.fragmentHourlyRvSimple

        simpleAdapter = HourlySimpleAdapter()
        secondaryRecycler.adapter = simpleAdapter
        secondaryRecycler.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false,
        )

        // If the extra is missing, both lists stay empty and the rain card and its line keep the
        // visibility set in the layout.
        intent.extras?.getParcelableArrayList<HourlyForecast>("extra_hour_forecasts")?.let { forecasts ->
            detailAdapter?.setForecasts(forecasts, this)
            simpleAdapter?.setForecasts(forecasts)

            // As in the card view, the last hour that matches "now" decides where the horizontal
            // list scrolls.
            forecasts.forEachIndexed { index, hourlyForecast ->
                if (WeatherFormatter.isNowLabel(hourlyForecast, this)) {
                    binding.fragmentHourlyRvSimple.scrollToPosition(index)
                }
            }

            // The boolean from showRainForecast decides whether the card and its separator line
            // are shown together or hidden together.
            if (binding.cardRainPrecipitationHour.showRainForecast(forecasts, false)) {
                binding.cardRainPrecipitationHour.visibility = View.VISIBLE
                binding.linePrecipitation.visibility = View.VISIBLE
            } else {
                binding.cardRainPrecipitationHour.visibility = View.GONE
                binding.linePrecipitation.visibility = View.GONE
            }
        }
    }

    private fun setupToolbar(binding: ActivityHourlyDetailBinding) {
        val textColorWhite = ContextCompat.getColor(this, R.color.white)
        binding.tbHourlyDetail.title = getString(R.string._hourly_forecast)
        binding.root.setBackgroundResource(WeatherBackgrounds.getBackgroundRes())
        binding.appBarLayout.setBackgroundColor(Color.TRANSPARENT)
        // Removing the state list animator stops the app bar from animating an elevation shadow
        // over the background.
        binding.appBarLayout.stateListAnimator = null
        binding.tbHourlyDetail.setTitleTextColor(textColorWhite)
        binding.tbHourlyDetail.setNavigationIcon(R.drawable._ic_back_white)

        setToolbarTopMargin(binding.tbHourlyDetail)

        // BlendModeColorFilter exists only from API 29. On older devices the overflow icon keeps
        // its default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.tbHourlyDetail.overflowIcon?.colorFilter = BlendModeColorFilter(
                textColorWhite,
                BlendMode.SRC_ATOP,
            )
        }

        setSupportActionBar(binding.tbHourlyDetail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHourlyDetailBinding.inflate(layoutInflater)
        // The binding is kept in the field, while setup uses the non-null local copy.
        this@HourlyDetailActivity.binding = binding

        // The overlay goes on the decor view, so it sits above the content view set afterwards.
        window.decorView.let { it as? ViewGroup }?.addView(overlayView)

        binding.hourlyNestScroll.hideScrollBar()
        setContentView(binding.root)

        setupToolbar(binding)

        setupLists(binding)

        LauncherWeatherAd.showLauncherAd(this)
        controller.showAd(this) {
            window.decorView.let { it as? ViewGroup }?.removeView(overlayView)
        }
    }

    override fun onResume() {
        super.onResume()
        setStatusNavBar(false)
        // Every row of both lists is bound again each time the screen comes back to the
        // foreground.
        detailAdapter?.notifyDataSetChanged()
        simpleAdapter?.notifyDataSetChanged()
    }

}
