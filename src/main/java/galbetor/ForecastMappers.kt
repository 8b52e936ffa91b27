/*
 * Converts network forecast models into app forecast models, with one extension function for each
 * kind: current, daily, hourly and warning. The current, daily and hourly mappers take a time zone
 * offset and multiply it and the observation timestamp by 1000, so a 3600 offset becomes 3600000.
 * Most other fields are copied unchanged. removeQuotes strips double-quote characters from some
 * string fields, and the daily mapper rescales pressure.
 */
package galbetor

import info.garlalix.weather.remote.model.CurrentForecast
import info.garlalix.weather.remote.model.DailyForecast
import info.garlalix.weather.remote.model.HourlyForecast
import info.garlalix.weather.remote.model.NetWorkDailyForecast
import info.garlalix.weather.remote.model.NetworkCurrentForecast
import info.garlalix.weather.remote.model.NetworkHourlyForecast
import info.garlalix.weather.remote.model.NetworkWarningForecast
import info.garlalix.weather.remote.model.WarningForecast

/**
 * Strips quotes from the forecast number. The observation time and the offset are both scaled by
 * 1000 for the millisecond fields.
 */
fun NetworkCurrentForecast.toCurrentForecast(timeZoneOffset: Int) = CurrentForecast(
	cloudCover = this.cloudCover,
	observationTimeMills = 1000 * this.observationTimestamp,
	timeZoneOffsetMills = 1000 * timeZoneOffset,
	pressure = this.pressure,
	precipitationOverSix = this.precipitationOverSix,
	humidity = this.humidity,
	forecastNumber = this.forecastNumber.removeQuotes(),
	temperature = this.temperature,
	dewPoint = this.dewPoint,
	realFeel = this.realFeel,
	text = this.txt,
	uvIndex = this.uvIndex,
	visibility = this.visibility,
	windDirection = this.windDirection,
	windSpeed = this.windSpeed)

/**
 * Unlike the current and hourly mappers, this one passes the forecast number through without
 * removing quotes.
 */
fun NetWorkDailyForecast.toDailyForecast(timeZoneOffset: Int) = DailyForecast(
	cloudAvg = this.cloudAvg,
	dayLength = this.dayLength,
	observationTimeMills = 1000 * this.observationTimestamp,
	timeZoneOffsetMills = 1000 * timeZoneOffset,
	moonPhase = this.moonPhase,
	monRise = this.monRise,
	monSet = this.monSet,
	pressure = (this.pressure * 1.333f).toInt(),
	probabilityOfPrecipitation = this.probabilityOfPrecipitation,
	precipitation = this.precipitation,
	humidityAvg = this.humidityAvg,
	sunRise = this.sunRise,
	forecastNumber = this.forecastNumber,
	sunSet = this.sunSet,
	lowTemperature = this.lowTemperature,
	probabilityOfThunder = this.probabilityOfThunder,
	highTemperature = this.highTemperature,
	text = this.txt,
	uvIndex = this.uvIndex,
	windDirection = this.windDirection,
	windSpeed = this.windSpeed)

/**
 * Keeps the network time tag and update time unchanged; only the observation time and the offset
 * are multiplied by 1000.
 */
fun NetworkHourlyForecast.toHourlyForecast(timeZoneOffset: Int) = HourlyForecast(
	cloudCover = this.cloudCover,
	observationTimeMills = 1000 * this.observationTimestamp,
	timeZoneOffsetMills = 1000 * timeZoneOffset,
	pressure = this.pressure,
	probabilityOfPrecipitation = this.probabilityOfPrecipitation,
	precipitation = this.precipitation,
	humidity = this.humidity,
	forecastNumber = this.forecastNumber.removeQuotes(),
	temperature = this.temperature,
	dewPoint = this.dewPoint,
	realFeel = this.realFeel,
	timeTag = this.timeTag,
	probabilityOfThunder = this.probabilityOfThunder,
	text = this.txt,
	updateTime = this.updateTime,
	uvIndex = this.uvIndex,
	visibility = this.visibility,
	windDirection = this.windDirection,
	windSpeed = this.windSpeed)

/**
 * Arguments are positional, so their order must match the WarningForecast constructor. Only type
 * and grade have quotes removed.
 */
fun NetworkWarningForecast.toWarningForecast() = WarningForecast(
	this.organization,
	this.startTime,
	this.startTimeUTC,
	this.endTime,
	this.endTimeUTC,
	this.type.removeQuotes(),
	this.number,
	this.grade.removeQuotes(),
	this.text)

/**
 * Removes every double-quote character wherever it appears, so "\"12\"" becomes "12". A string
 * without quotes comes back unchanged.
 */
fun String.removeQuotes(): String = this.replace("\"", "")
