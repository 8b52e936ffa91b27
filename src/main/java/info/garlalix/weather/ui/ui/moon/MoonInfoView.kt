/*
 * Fills the moon layout from one LunarPhaseData. Today's ring shows the current phase as partial
 * progress above its localized phase name. A full ring sits beside the next full-moon date, and an
 * empty ring beside the next new-moon date. Each call builds new drawables sized by ringSize.
 */
package info.garlalix.weather.ui.ui.moon

import galbetor.CircleProgressDrawable
import galbetor.LunarPhaseData
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import info.garlalix.weather.databinding.LayoutMoonBinding
import kotlin.math.abs

class MoonInfoView : ConstraintLayout {
    private val binding =
        LayoutMoonBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun bindMoonInfo(info: LunarPhaseData?, ringSize: Int) {
        // A null info returns without changing anything, so earlier content stays on screen.
        info?.let {
            binding.ivMoonToday.setImageDrawable(
                CircleProgressDrawable(binding.ivMoonToday, ringSize)
                    .apply {
                        // A magnitude above 100 is read as hundredths of a percent, so 5000 gives
                        // 0.5 and 50 gives 0.5 as well.
                        setProgress(if (abs(info.phasePercent) > 100) {
                            info.phasePercent.toFloat() / 10_000f
                        } else {
                            info.phasePercent.toFloat() / 100f
                        })
                    }
            )

            binding.tvMoonTodayDes.text = LunarPhaseData.getLocalizedPhaseName(
                context,
                if (abs(info.phasePercent) > 100) {
                    // The same scale check turns the value into a percent for the name lookup, so
                    // 5000 becomes 50.0, while 50 is passed unchanged.
                    info.phasePercent / 100.0
                } else info.phasePercent
            )

            binding.ivMoonFull.setImageDrawable(
                CircleProgressDrawable(binding.ivMoonFull, ringSize)
                    .apply {
                        setProgress(1f)
                    }
            )
            binding.tvMoonFull.text = info.nextFullMoonDate

            binding.ivMoonNew.setImageDrawable(
                CircleProgressDrawable(binding.ivMoonNew, ringSize)
                    .apply {
                        setProgress(0f)
                    }
            )
            binding.tvMoonNew.text = info.nextNewMoonDate
        }
    }
}
