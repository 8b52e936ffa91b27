/*
 * Shows hourly forecasts as rows whose detail view expands and collapses with a 300 ms height and
 * arrow animation. setForecasts fills the forecast list and a parallel list of expanded flags, and
 * onBindViewHolder reads those flags to size each row's detail view. All rows share one expanded
 * height. It is learned either from the laid-out height of a row bound while it is still 0, or by
 * measuring the detail view on the first expand. A finished expand reports the list, the row
 * position and true to onItemClick.
 */
package info.garlalix.weather.ui.ui.hourly.detail

import galbetor.WeatherBackgrounds
import galbetor.WeatherIcons
import galbetor.formatObservationTime
import galbetor.formatTemperature
import galbetor.formatWind
import galbetor.isHourlyDaytime
import galbetor.isNowLabel
import galbetor.isObservationStale
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import info.garlalix.weather.R
import info.garlalix.weather.databinding.ItemHourlyDetailBinding
import info.garlalix.weather.remote.model.HourlyForecast

class HourlyDetailAdapter(
    val onItemClick: (MutableList<HourlyForecast>, Int, Boolean) -> Unit
) : RecyclerView.Adapter<HourlyDetailAdapter.HourlyDetailView<ViewBinding>>() {
    /**
     * The binding is held as ViewBinding, so onBindViewHolder casts it back to
     * ItemHourlyDetailBinding.
     */
    class HourlyDetailView<VB : ViewBinding> (val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val forecasts = mutableListOf<HourlyForecast>()
    /**
     * Indexed by adapter position alongside forecasts. setForecasts only ever appends to it, so
     * after a shorter update it can be longer than forecasts.
     */
    private val expandedStates = mutableListOf<Boolean>()  // 각 아이템의 확장 상태 저장

    /**
     * 0 means the height has not been measured yet. Until it is measured, the next expand measures
     * the detail view for it.
     */
    private var expandedHeight = 0  // 펼쳐졌을 때의 높이

    override fun onBindViewHolder(holder: HourlyDetailView<ViewBinding>, position: Int) {
        val data = forecasts[position]
        val binding = holder.binding as ItemHourlyDetailBinding

        // 기본 정보 바인딩
        binding.timeText.text = formatObservationTime(data, binding.root.context)
        val weatherIcon = WeatherIcons.getIconRes(
            data.forecastNumber,
            isHourlyDaytime(data, WeatherBackgrounds.getSunRise(), WeatherBackgrounds.getSunSet())
        )
        binding.weatherIcon.setImageResource(weatherIcon)
        binding.temperatureText.text = formatTemperature(data.temperature)
        binding.precipitationText.text = "${data.probabilityOfPrecipitation}%"
        binding.windText.text = formatWind(data.windDirection, data.windSpeed)

        val detailView = binding.weatherDetailView

        // 아직 높이를 모를 때 현재 시각 항목은 펼쳐서 measure가 동작하도록 함
        // expandedHeight == 0인 상태에서 접힌 상태면 측정이 안됨
        if (expandedHeight == 0 && binding.timeText.text == binding.root.context.resources.getString(R.string._now)) {
            detailView.visibility = View.VISIBLE // 첫 렌더 때만 펼치게
        } else {
            // 이후 정상적으로 상태 반영
            detailView.layoutParams = detailView.layoutParams.apply {
                // A collapsed row gets height 0 and GONE. An expanded row gets the shared
                // expandedHeight.
                height = if (expandedStates[position])  expandedHeight else 0
            }
            detailView.visibility = if (expandedStates[position]) View.VISIBLE else View.GONE
        }

        binding.showMoreIcon.rotation = if (expandedStates[position]) 180f else 0f
        // 클릭 시 애니메이션 처리
        binding.root.setOnClickListener {
            expandedStates[position] = !expandedStates[position]
            // The direction comes from the view's current visibility, not from the flag just
            // toggled: a GONE detail view expands, and a view in any other state collapses.
            val isExpanded = binding.weatherDetailView.visibility == View.GONE

            animateExpand(binding.weatherDetailView, binding.showMoreIcon, isExpanded, position)
        }

        binding.weatherDetailView.bindHourly(data, showCurrentTab = false)

        binding.root.alpha = if (isObservationStale(data)) 0.5f else 1.0f

        // Height is only known after layout, so reading it is deferred with post. A row laid out
        // collapsed reports 0 and leaves expandedHeight unchanged.
        if (expandedHeight == 0) {
            binding.weatherDetailView.post {
                // 첫 렌더시 화면에 보일때만 expandedHeight를 갱신하기 위함
                if (binding.weatherDetailView.height != 0) {
                    expandedHeight = binding.weatherDetailView.height
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HourlyDetailView<ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHourlyDetailBinding.inflate(inflater, parent, false)
        return HourlyDetailView<ViewBinding>(binding)
    }

    /**
     * Replaces the rows, and null or empty input leaves the adapter empty. Flags are added only
     * for positions not seen before, so existing rows keep their state across refreshes. On the
     * very first fill, rows for which isNowLabel is true start expanded.
     */
    fun setForecasts(newForecasts: List<HourlyForecast>?, context: Context) {
        forecasts.clear()
        if (newForecasts != null && newForecasts.isNotEmpty()) {
            forecasts.addAll(newForecasts)
        }

        if (expandedStates.size > 0) {
            if (forecasts.size > expandedStates.size) {
                // 다시 그리는 중에는 다시 상태 채워넣기
                forecasts.forEachIndexed { index, _ ->
                    if (index >= expandedStates.size) {
                        expandedStates.add(false)
                    }
                }
            }
        } else {
            // 맨 처음 그릴때만 채워넣기
            forecasts.forEachIndexed { index, _ ->
                if (isNowLabel(forecasts[index], context))
                    expandedStates.add(true)
                else
                    expandedStates.add(false)
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount() = forecasts.size

    /**
     * Animates the detail view (group) height between 0 and expandedHeight and the arrow (view)
     * between 0 and 180 degrees. For example, with expandedHeight 240 at animated value 0.25,
     * expanding sets height 60 and rotation 45, while collapsing sets height 180 and rotation 135.
     */
    private fun animateExpand(group: ViewGroup, view: ImageView, expand: Boolean, position: Int) {
        if (expand && expandedHeight == 0) {
            // While the height is unknown, the detail view is measured at most as wide as its
            // parent and with unbounded height, which gives its natural height before the first
            // frame.
            val parentWidth = (group.parent as View).width
            group.measure(
                View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            expandedHeight = group.measuredHeight
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)

        animator.addUpdateListener {
            val value = it.animatedValue as Float
            if (expand) {
                group.layoutParams = group.layoutParams.apply {
                    height = (expandedHeight * value).toInt()
                }

                view.rotation = 180f * value
            } else {
                group.layoutParams = group.layoutParams.apply {
                    height = (expandedHeight * (1f- value)).toInt()
                }

                view.rotation = 180f * (1f - value)
            }
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // An expand starts from height 0, so making the view visible does not jump it
                // straight to full size.
                if (expand) {
                    group.layoutParams = group.layoutParams.apply {
                        this.height = 0
                    }
                    group.visibility = View.VISIBLE
                }

            }

            override fun onAnimationEnd(animation: Animator) {
                // A collapse hides the view only once its height has reached 0. An expand calls
                // onItemClick with the position captured when the row was bound.
                if (!expand) {
                    group.visibility = View.GONE
                } else {
                    // 펼침이 끝나면 클릭 콜백 호출
                    onItemClick(forecasts, position, true)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.duration = 300
        animator.start()
    }

}
