/*
 * A playback-speed picker dialog covering 0.25X to 3.0X, set either by dragging a seek bar or by
 * tapping one of eight preset labels. A seek bar progress p maps to the speed p / 20 + 0.25. A
 * floating indicator shows that speed with an "X" suffix, is moved horizontally to sit over the
 * thumb, and the label whose text matches it is marked selected. Speed changes made by the user
 * reach onCallback, and onStatistical fires only when a drag ends or a label is tapped. In a
 * portrait activity, or with a non-activity context, the window is a full-width bottom sheet;
 * otherwise it is a full-height panel on the end edge. onCreate fills the label list and attaches
 * the listeners that the other methods rely on.
 */
package com.calculator.velrevel.player.dialog

import galbetor.Action
import galbetor.ValueAction
import galbetor.SeekBarChangeAdapter
import galbetor.LayoutDirectionUtil
import galbetor.ScreenUtil
import galbetor.DensityUtil
import galbetor.ActivityUtils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.renrafen.velrevel.base.model.R.dimen
import com.renrafen.velrevel.base.model.R.font
import com.calculator.velrevel.R.color
import com.calculator.velrevel.R.drawable
import com.calculator.velrevel.R.style
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogBottomPlaySpeedBinding

/**
 * Implements OnClickListener so that the dialog itself handles taps on the preset speed labels.
 */
class PlaySpeedBottomDialog(
    private val ctx: Context,
    private val initialSpeed: Float,
    private val onCallback: ValueAction,
    private val onShowListener: Action,
    private val onDismissListener: Action,
    private val onStatistical: ValueAction
) : BaseDialog<DialogBottomPlaySpeedBinding>(
    ctx, style.NewDialogStyle
), View.OnClickListener {
    /**
     * Styled in init so that measureText gives the indicator text's width, which is used to centre
     * the indicator over the thumb.
     */
    private val textPaint = Paint()
    private val marginPadding =
        ctx.resources.getDimensionPixelOffset(dimen.lib_percent_30dp)
    private var screenWidth = ScreenUtil.getScreenWidth()
    /**
     * Usable track width is the screen width minus the margin on both sides; for example, 1080 - 2
     * * 90 = 900 px.
     */
    private var seekBarPaddingWidth = screenWidth - marginPadding * 2
    /**
     * Progress steps per 1X of speed, so each step is 0.05X.
     */
    private val progressBarRate = 20f

    private val seekBarCallback = object : SeekBarChangeAdapter() {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.apply {
                // Reads the SeekBar's own progress rather than the parameter, and a null SeekBar
                // counts as progress 0, which is 0.25X.
                val progressFloat = seekBar?.progress?.toFloat() ?: 0F
                var result = (progressFloat / progressBarRate + 0.25F).toString()
                // Float text can carry extra digits, so it is cut to four characters, as in
                // "1.25".
                if (result.length > 4) {
                    result = result.substring(0, 4)
                }
                tvIndicator.text = "${result}X"
                val textWidth = textPaint.measureText(tvIndicator.text.toString())
                setIndicatorTranslation(
                    textWidth,
                    progressFloat / 55F * seekBarPaddingWidth - textWidth / 2
                )
                updateSpeedLabels(tvIndicator.text.toString())
                onCallback.invoke(result.toFloat())
            }

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            super.onStopTrackingTouch(seekBar)
            binding.apply {
                val lastSpeed = tvIndicator.text.toString()
                if (lastSpeed.isNotEmpty()) {
                    // Drops the trailing "X" before parsing, so "1.5X" reports 1.5.
                    val formatLastSpeed = lastSpeed.substring(0, lastSpeed.length - 1)
                    onStatistical.invoke(formatLastSpeed.toFloat())
                }

            }
        }
    }

    init {
        textPaint.apply {
            this.textSize = DensityUtil.spToPx(14f)
            this.typeface = ResourcesCompat.getFont(ctx, font.roboto_medium)
            this.color = Color.WHITE
        }


        // The compact or side layout is chosen once here, from the orientation at construction
        // time.
        ctx.let {
            setCompactLayout(if (it is Activity) {
                ActivityUtils.isPortrait(it)
            } else {
                true
            })
        }
    }

    companion object

    /**
     * Filled with the eight preset labels in onCreate, and shared by onClick and
     * updateSpeedLabels.
     */
    private val speedV = mutableListOf<TextView>()


    private fun setIndicatorTranslation(textWidth: Float, indicatorTranslationX: Float) {
        binding.apply {
            // Keeps the indicator's centre within the track; for example, with a 900 px track and
            // 40 px text, the range is -20 to 880.
            val minTranslation: Float = -textWidth / 2
            val maxTranslation: Float = (screenWidth - marginPadding * 2) - textWidth / 2
            tvIndicator.translationX = when {
                indicatorTranslationX < minTranslation -> minTranslation
                indicatorTranslationX > maxTranslation -> maxTranslation
                // In right-to-left layouts the offset is negated so that the indicator moves
                // leftward from the start edge.
                LayoutDirectionUtil.isRtl() -> -indicatorTranslationX
                else -> indicatorTranslationX
            }
        }
    }

    private fun updateSpeed(speed: Float) {
        binding.apply {
            tvIndicator.text = "${speed}X"
            val textWidth = textPaint.measureText(tvIndicator.text.toString())
            // For example, 1.0 gives (1.0 - 0.25) * 20 = 15. It is rounded to the nearest step, so
            // 0.35, whose float product is just below 2, gives 2.
            speedSeekBar.progress = Math.round((speed - 0.25F) * progressBarRate)
            // Fraction of the 55-step maximum, turned into pixels along the track.
            val seekBarPercent = speedSeekBar.progress / 55f
            setIndicatorTranslation(textWidth, seekBarPercent * seekBarPaddingWidth - textWidth / 2)
        }
    }

    private fun updateSpeedLabels(selectedSpeed: String) {
        for (view in speedV) {
            // Uses exact string matching, so "1.0X" selects only a label whose text reads exactly
            // that.
            view.isSelected = view.text == selectedSpeed
        }
    }

    private fun updateBackground() {
        binding.apply {
            if (getCompactLayout()) {
                root.setBackgroundResource(drawable.shape_dialog_play_speed_bg)
            } else {
                root.setBackgroundColor(ContextCompat.getColor(ctx, color.c_111111))
            }
        }
    }

    override fun refreshLayout() {
        if (!isReadyToShow()) return
        applyWindowLayout()
        updateBackground()
        // The speed is not stored elsewhere, so it is recovered from the indicator text; for
        // example, "1.25X" gives 1.25.
        val lastSpeed = binding.tvIndicator.text.toString()
        if (lastSpeed.isEmpty()) return
        val formatLastSpeed = lastSpeed.substring(0, lastSpeed.length - 1)
        val lastSpeedFloat = formatLastSpeed.toFloat()
        updateSpeed(lastSpeedFloat)
        // Rebuilds the label text through Float.toString so that it matches the form used in
        // onCreate.
        updateSpeedLabels(lastSpeedFloat.toString() + "X")
    }

    override fun applyWindowLayout() {
        val params = window?.attributes

        if (getCompactLayout()) {
            params?.windowAnimations = style.AnimBottomInOut
            params?.gravity = Gravity.BOTTOM
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            if (LayoutDirectionUtil.isRtl()) {
                params?.windowAnimations = style.AnimLeftInOut
                params?.gravity = Gravity.START
            } else {
                params?.windowAnimations = style.AnimRightInOut
                params?.gravity = Gravity.END
            }

            // The side panel is given the stored screen width and stretched to full height.
            params?.width = screenWidth
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window?.attributes = params
        window?.decorView?.setPadding(0, 0, 0, 0)
        setCanceledOnTouchOutside(true)
    }

    override fun onClick(v: View) {
        // Tapping the label that is already selected does nothing, so callbacks are not repeated.
        if (v.isSelected) return
        for (view in speedV) {
            view.isSelected = false
        }
        v.isSelected = true
        // Disable SeekBar listener during speed changes
        binding.speedSeekBar.setOnSeekBarChangeListener(null)
        val speedText = (v as? TextView)?.text.toString()
        if (speedText.isNotEmpty()) {
            // A label such as "0.5X" parses to 0.5.
            val speed = speedText.substring(0, speedText.length - 1).toFloat()
            // Moving the progress here would otherwise run onProgressChanged and invoke onCallback
            // a second time; with the listener detached, each callback fires once.
            updateSpeed(speed)
            onCallback.invoke(speed)
            onStatistical.invoke(speed)
        }
        // Enable SeekBar listener after speed update
        binding.speedSeekBar.setOnSeekBarChangeListener(seekBarCallback)
    }

    override fun inflateBinding(): DialogBottomPlaySpeedBinding {
        val speedViewBinding = DialogBottomPlaySpeedBinding.inflate(LayoutInflater.from(ctx))
        return speedViewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            speedV.apply {
                add(tvSpeed0)
                add(tvSpeed1)
                add(tvSpeed2)
                add(tvSpeed3)
                add(tvSpeed4)
                add(tvSpeed5)
                add(tvSpeed6)
                add(tvSpeed7)
            }
            for (view in speedV) {
                view.setOnClickListener(this@PlaySpeedBottomDialog)
            }
            // Called before the listener is attached, so showing the initial speed does not invoke
            // onCallback.
            updateSpeed(initialSpeed)
            updateSpeedLabels(initialSpeed.toString() + "X")
            speedSeekBar.setOnSeekBarChangeListener(seekBarCallback)
            // With 55 steps of 0.05 starting at 0.25, the top of the bar is 3.0X.
            speedSeekBar.max = 55
            setOnDismissListener {
                onDismissListener.invoke()
            }
            setOnShowListener {
                // A dim amount of 0 leaves the content behind the dialog undimmed.
                window?.setDimAmount(0F)
                onShowListener.invoke()
            }
        }
        applyWindowLayout()
        updateBackground()
    }
}
