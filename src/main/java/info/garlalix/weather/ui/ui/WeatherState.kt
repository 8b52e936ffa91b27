package info.garlalix.weather.ui.ui

import galbetor.GeoLocation
import info.garlalix.weather.remote.model.WeatherForecast

/**
 * 天气状态 sealed interface
 */
sealed interface WeatherState {
    /** 加载中 */
    data class Loading(val isInit: Boolean) : WeatherState

    /** 成功 */
    data class Success(
        val geoLocation: GeoLocation,
        val weather: WeatherForecast,
        val isRemoteData: Boolean
    ) : WeatherState

    /** 失败 */
    data class Error(val geoLocation: GeoLocation?) : WeatherState

    /** 空状态 */
    object Empty : WeatherState
}
