/*
 * Shows daily forecasts as a list of rows, each with a details panel that can be expanded or
 * collapsed. submitForecasts replaces the list and keeps a matching list of expanded flags.
 * onBindViewHolder fills each row, sizes the panel from its flag and the shared expandedHeight,
 * and toggles the flag when the row is clicked. The panel's full height is measured once, either
 * after the first layout or just before the first expansion, and every animation then reuses it.
 */
package info.garlalix.weather.ui.ui.daily.detail

import galbetor.WeatherIcons

import galbetor.formatDateLabel
import galbetor.formatTemperature
import galbetor.formatWind
import galbetor.isDailyStale
import galbetor.isObservedToday
import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import info.garlalix.weather.databinding.ItemDailyDetailBinding
import info.garlalix.weather.remote.model.DailyForecast

/**
 * onItemClick is called only when an expansion animation ends, with the whole list, the clicked
 * position and true.
 */
class DailyDetailAdapter(
    val onItemClick: (List<DailyForecast>, Int, Boolean) -> Unit,
) : RecyclerView.Adapter<DailyDetailAdapter.ViewHolder<ViewBinding>>() {

    private val forecasts = mutableListOf<DailyForecast>()
    /**
     * Indexed by adapter position, in step with forecasts; submitForecasts only appends to it, so
     * flags already set survive a new submission.
     */
    private val expandedStates = mutableListOf<Boolean>() // 跟踪每个项目的展开状态
    /**
     * Stays 0 until a container is measured with a non-zero height. Every expand and
     * collapse animation scales against it.
     */
    private var expandedHeight: Int = 0 // 存储展开高度

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewBinding> {
        val binding = ItemDailyDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<ViewBinding>, @SuppressLint("RecyclerView") position: Int) {
        val item = forecasts[position]
        val binding = holder.binding as ItemDailyDetailBinding

        // Stale days are drawn at half opacity.
        binding.root.alpha = if (item.isDailyStale) 0.5f else 1f

        // 绑定数据
        binding.dateText.text = item.formatDateLabel()
        binding.tempText.text = "${item.highTemperature.formatTemperature()}/${item.lowTemperature.formatTemperature()}"
        binding.ivWeather.setImageResource(WeatherIcons.getIconRes(item.forecastNumber, true))
        binding.precText.text = "${item.probabilityOfPrecipitation}%"
        binding.windText.text = item.windDirection.formatWind(item.windSpeed)

        val more = binding.clMoreContainer

        // While no height is known, today's row keeps the layout's own panel height and stays
        // visible, so the post below can measure it; other rows take their height from the flag.
        if (expandedHeight == 0 && (item.isObservedToday == true)) {
            more.visibility = View.VISIBLE
        } else {
            more.layoutParams.height = if (expandedStates[position]) expandedHeight else 0
            // Reassigning layoutParams makes the view lay itself out again with the new height.
            more.layoutParams = more.layoutParams
            more.visibility = if (expandedStates[position]) View.VISIBLE else View.GONE
        }
        val showMoreIcon = binding.ivShowMore
        // The arrow angle matches the end values of animateExpand: 180 when open, 0 when closed.
        showMoreIcon.rotation = if (expandedStates[position]) 180f else 0f

        binding.root.setOnClickListener {
            expandedStates[position] = !expandedStates[position]
            // Whether to expand is taken from the panel's current visibility, not from the flag
            // just toggled.
            animateExpand(more, showMoreIcon, more.visibility == View.GONE, position)
        }

        more.setContent(item)

        // 只在第一次布局完成后测量高度
        if (expandedHeight == 0) {
            // The post runs after layout; a height of 0, as for a hidden panel, is ignored so a
            // later bind can try again.
            binding.clMoreContainer.post {
                if (binding.clMoreContainer.height != 0) {
                    expandedHeight = more.height
                }
            }
        }
    }

    /**
     * Animates the panel height between 0 and expandedHeight over 300 ms and turns the icon with
     * it; with expandedHeight 240 and value 0.25, an expansion gives height 60 and 45 degrees, a
     * collapse gives height 180 and 135 degrees.
     */
    private fun animateExpand(
        container: ViewGroup,
        icon: ImageView,
        isExpanding: Boolean,
        position: Int
    ) {
        if (isExpanding && expandedHeight == 0) {
            // With no known height, the panel is measured at most as wide as its parent and with
            // unbounded height, which gives its natural height.
            val parentWidth = (container.parent as View).width
            container.measure(
                View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            expandedHeight = container.measuredHeight
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                if (isExpanding) {
                    container.layoutParams.height = (expandedHeight * value).toInt()
                    container.layoutParams = container.layoutParams
                    icon.rotation = 180 * value
                } else {
                    container.layoutParams.height =
                        (expandedHeight * (1 - value)).toInt()
                    container.layoutParams = container.layoutParams
                    icon.rotation = 180 * (1 - value)
                }
            }
            addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if (isExpanding) {
                        // Setting the height to 0 before showing the panel keeps it from appearing
                        // at full size for a frame.
                        container.layoutParams.height = 0
                        container.layoutParams = container.layoutParams
                        container.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isExpanding) {
                        // Ending as GONE lets the next click and the next bind see the panel as
                        // collapsed.
                        container.visibility = View.GONE
                    } else {
                        // 通知外层点击，传递所有的列表和当前点击的位置
                        onItemClick(forecasts, position, true)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            duration = 300
            start()
        }
    }

    /**
     * A null or empty list leaves the adapter empty. On the first non-empty list, each row starts
     * expanded only if it is observed today; later lists keep the old flags and add false for new
     * rows, so 3 flags and 7 forecasts gives 4 new false entries.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitForecasts(newForecasts: List<DailyForecast>?) {
        forecasts.clear()
        if (!newForecasts.isNullOrEmpty()) {
            forecasts.addAll(newForecasts)
        }
        if (expandedStates.size > 0) {
            if (forecasts.size > expandedStates.size) {
                forecasts.forEachIndexed { index, _ ->
                    if (index >= expandedStates.size) {
                        expandedStates.add(false)
                    }
                }
            }
        } else {
            forecasts.forEachIndexed { index, _ ->
                if (forecasts[index].isObservedToday == true) {
                    expandedStates.add(true)
                } else {
                    expandedStates.add(false)
                }
            }
        }
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = forecasts.size
}
