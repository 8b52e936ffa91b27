/*
 * Displays the full details of one weather warning passed in through the launch Intent.
 * startAlertActivity packs the warning as a Parcelable extra. onCreate builds the toolbar, then
 * populateViews reads the warning back into the lateinit field and fills in the city, icon, grade
 * title and color, source, dates and cleaned body text. onResume re-applies the bar colors
 * whenever the screen returns.
 */
package info.garlalix.weather.ui.ui.alert

import galbetor.AppPrefs
import galbetor.DateUtils2
import galbetor.WeatherIcons
import galbetor.WeatherText
import galbetor.applyEdgeToEdge
import galbetor.normalizeText
import galbetor.unescapeNewlines
import galbetor.unquote
import galbetor.withReferrer

import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import info.garlalix.weather.R
import info.garlalix.weather.databinding.ActivityWeatherAlertBinding
import info.garlalix.weather.remote.model.WarningForecast
import info.garlalix.weather.ui.base.WeatherBaseActivity
import info.garlalix.weather.ui.ext.OpenWeatherAlertReferrer

class WeatherAlertActivity : WeatherBaseActivity() {
    private lateinit var binding: ActivityWeatherAlertBinding
    /**
     * Set only inside populateViews, and the grade getters below read it, so they may run only
     * after that assignment.
     */
    private lateinit var warning: WarningForecast

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWeatherAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding)
        populateViews(binding)
        binding.root.applyEdgeToEdge()
    }


    override fun onResume() {
        super.onResume()
        setStatusNavBar(false, navigationBarColorRes = R.color._bg_alert_activity, isLightStatusBar = true)
    }

    /**
     * Drops the text before the first "..." when that token appears after the start, then joins
     * wrapped lines: a newline right after a period stays and every other newline becomes a space,
     * so "Storm.\nHeavy\nrain" becomes "Storm.\nHeavy rain".
     */
    private fun formatAlertText(input: String): String {
        val firstSentenceToken = "..."
        val index = input.indexOf(firstSentenceToken)
        val output = if (index > 0)
            input.substring(index)
        else
            input

        // The placeholder protects line breaks that follow a period while the other newlines are
        // flattened, and is then turned back into them.
        val token = "@@@"
        return output.replace(".\n", token)
            .replace('\n', ' ')
            .replace(token, ".\n")
    }

    /**
     * Joins the first three split parts as "first, second third"; input that yields fewer than
     * three parts throws IndexOutOfBoundsException.
     */
    private fun formatDate(input: String): String {
        if (input.isEmpty()) {
            return ""
        }
        val parts = input.split(*charArrayOf())
        return "${parts[0]}, ${parts[1]} ${parts[2]}"
    }

    /**
     * Returns the fourth split part, so the input must split into at least four parts or this
     * throws.
     */
    private fun getTimePart(input: String): String {
        if (input.isEmpty()) {
            return ""
        }
        val parts = input.split(*charArrayOf())
        return parts[3]
    }

    /**
     * Compares the unquoted grade in order and falls back to _warning_color_2 when no comparison
     * matches.
     */
    private val gradeColor: Int
        get() {
            val grade = warning.grade.unquote()
            return if (grade == "") R.color._warning_color_0 else
                if (grade == "")
                    R.color._warning_color_1 else
                    R.color._warning_color_2
        }

    /**
     * Uses the same comparison chain as gradeColor, with weatherWarningOk as the fallback.
     */
    private val gradeTitleRes: Int
        get() {
            val grade = warning.grade.unquote()
            return if (grade == "") R.string.redFlagWarning else
                if (grade == "")
                    R.string.orangeFlagWarning else
                    if (grade == "") R.string.yellowFlagWarning
                    else R.string.weatherWarningOk
        }

    private fun populateViews(binding: ActivityWeatherAlertBinding) {
        val bundle = intent.extras ?: return
        // Either early return leaves the warning field unset and the views at their layout
        // defaults.
        val warning = bundle.getParcelable<WarningForecast>("warning") ?: return
        // Must come before gradeTitleRes and gradeColor are read below; both read this lateinit
        // field and would otherwise throw UninitializedPropertyAccessException.
        this.warning = warning

        binding.alertCity.text = AppPrefs.getString4("location_city_name").unquote()

        binding.alertIcon.setImageResource(WeatherIcons.iconFor(warning.grade))

        binding.alertDesc.text = getText(gradeTitleRes)
        binding.alertDesc.setTextColor(ContextCompat.getColor(this, gradeColor))

        binding.alertTitle.text = WeatherText.getWarningText(warning.type)

        if (warning.organization.isEmpty()) {
            binding.alertSource.visibility = View.GONE
        } else {
            binding.alertSource.visibility = View.VISIBLE
            binding.alertSource.text = warning.organization
        }

        warning.let {
            // Each header-date string feeds both getTimePart and formatDate, so its format must
            // meet the part counts of both.
            val startTime = DateUtils2.formatHeaderDate(it.startTime)
            val endTime = DateUtils2.formatHeaderDate(it.endTime)

            binding.warningStartTime.text = getTimePart(startTime)
            binding.warningStartDate.text = formatDate(startTime)
            binding.warningEndTime.text = getTimePart(endTime)
            binding.warningEndDate.text = formatDate(endTime)

            binding.alertContent.text = formatAlertText(it.text.normalizeText().unescapeNewlines())
        }
    }

    private fun setupToolbar(binding: ActivityWeatherAlertBinding) {
        val toolbar = binding.alertToolbar
        val background = ContextCompat.getColor(this, R.color._bg_alert_activity)
        val tint = ContextCompat.getColor(this, R.color._c_dark_mode_text)
        toolbar.setBackgroundColor(background)
        toolbar.title = getString(R.string._weather_alert)
        toolbar.setTitleTextColor(tint)
        toolbar.setNavigationIcon(R.drawable._ic_back)

        // BlendModeColorFilter and BlendMode exist only from API 29, so older devices keep the
        // default overflow icon color, and a null overflowIcon is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            toolbar.overflowIcon?.apply {
                colorFilter = BlendModeColorFilter(tint, BlendMode.SRC_ATOP)
            }
        }

        setSupportActionBar(toolbar)
    }

    companion object {
        /**
         * The "warning" key must match the one populateViews reads back, and the referrer's enum
         * name is attached to the Intent through withReferrer.
         */
        fun startAlertActivity(context: Context, warning: WarningForecast, referrer: OpenWeatherAlertReferrer) {
            val intent = Intent(context, WeatherAlertActivity::class.java).withReferrer(referrer.name)
            val data = Bundle()
            data.putParcelable("warning", warning)
            intent.putExtras(data)
            context.startActivity(intent)
        }
    }
}
