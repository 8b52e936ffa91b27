/*
 * Turns weather codes into localized text by mapping each known code to a string resource and
 * loading it through the context held by GlobalConfig. getConditionText and getWarningText treat
 * unknown input differently: an unmatched condition code gives an empty string, while an unmatched
 * warning type falls back to the same resource as "NA". Both match exactly and case-sensitively on
 * the text returned by TextUtils2.stripQuotes, and both need GlobalConfig to hold a context before
 * they are called.
 */
package galbetor

import com.renrafen.lib.config.GlobalConfig
import info.garlalix.weather.R

/**
 * A stateless singleton; each call loads its string from resources anew, so the result follows the
 * context's current locale.
 */
object WeatherText {

    //天气现象
    fun getConditionText(number: String): String {
        // The first character of the stripped text is dropped before matching, so only the rest
        // must equal a listed code: a stripped value of "W100" matches "100", while "100" becomes
        // "00" and matches nothing. Codes not listed, such as "101", fall to else, and an empty
        // stripped value makes substring(1) throw StringIndexOutOfBoundsException.
        return when (TextUtils2.stripQuotes(number).substring(1)) {
            "000" -> R.string.forecastWeatherCondition000
            "100" -> R.string.forecastWeatherCondition100
            "110" -> R.string.forecastWeatherCondition110
            "111" -> R.string.forecastWeatherCondition111
            "112" -> R.string.forecastWeatherCondition112
            "120" -> R.string.forecastWeatherCondition120
            "121" -> R.string.forecastWeatherCondition121
            "122" -> R.string.forecastWeatherCondition122
            "130" -> R.string.forecastWeatherCondition130
            "131" -> R.string.forecastWeatherCondition131
            "132" -> R.string.forecastWeatherCondition132
            "140" -> R.string.forecastWeatherCondition140
            "141" -> R.string.forecastWeatherCondition141
            "142" -> R.string.forecastWeatherCondition142
            "200" -> R.string.forecastWeatherCondition200
            "210" -> R.string.forecastWeatherCondition210
            "211" -> R.string.forecastWeatherCondition211
            "212" -> R.string.forecastWeatherCondition212
            "220" -> R.string.forecastWeatherCondition220
            "221" -> R.string.forecastWeatherCondition221
            "222" -> R.string.forecastWeatherCondition222
            "230" -> R.string.forecastWeatherCondition230
            "231" -> R.string.forecastWeatherCondition231
            "232" -> R.string.forecastWeatherCondition232
            "240" -> R.string.forecastWeatherCondition240
            "241" -> R.string.forecastWeatherCondition241
            "242" -> R.string.forecastWeatherCondition242
            "300" -> R.string.forecastWeatherCondition300
            "310" -> R.string.forecastWeatherCondition310
            "311" -> R.string.forecastWeatherCondition311
            "312" -> R.string.forecastWeatherCondition312
            "320" -> R.string.forecastWeatherCondition320
            "321" -> R.string.forecastWeatherCondition321
            "322" -> R.string.forecastWeatherCondition322
            "330" -> R.string.forecastWeatherCondition330
            "331" -> R.string.forecastWeatherCondition331
            "332" -> R.string.forecastWeatherCondition332
            "340" -> R.string.forecastWeatherCondition340
            "341" -> R.string.forecastWeatherCondition341
            "342" -> R.string.forecastWeatherCondition342
            "400" -> R.string.forecastWeatherCondition400
            "408" -> R.string.forecastWeatherCondition408
            "410" -> R.string.forecastWeatherCondition410
            "411" -> R.string.forecastWeatherCondition411
            "412" -> R.string.forecastWeatherCondition412
            "414" -> R.string.forecastWeatherCondition414
            "420" -> R.string.forecastWeatherCondition420
            "421" -> R.string.forecastWeatherCondition421
            "422" -> R.string.forecastWeatherCondition422
            "423" -> R.string.forecastWeatherCondition423
            "424" -> R.string.forecastWeatherCondition424
            "430" -> R.string.forecastWeatherCondition430
            "431" -> R.string.forecastWeatherCondition431
            "432" -> R.string.forecastWeatherCondition432
            "440" -> R.string.forecastWeatherCondition440
            "441" -> R.string.forecastWeatherCondition441
            "442" -> R.string.forecastWeatherCondition442
            "443" -> R.string.forecastWeatherCondition443
            "500" -> R.string.forecastWeatherCondition500
            "600" -> R.string.forecastWeatherCondition600
            "605" -> R.string.forecastWeatherCondition605
            "606" -> R.string.forecastWeatherCondition606
            "607" -> R.string.forecastWeatherCondition607
            "700" -> R.string.forecastWeatherCondition700
            "705" -> R.string.forecastWeatherCondition705
            "706" -> R.string.forecastWeatherCondition706
            "707" -> R.string.forecastWeatherCondition707
            "800" -> R.string.forecastWeatherCondition800
            "900" -> R.string.forecastWeatherCondition900
            "905" -> R.string.forecastWeatherCondition905
            "906" -> R.string.forecastWeatherCondition906
            "907" -> R.string.forecastWeatherCondition907
            else -> 0
        }.takeIf { it != 0 }?.run {
            // Valid Android resource ids are never 0, so 0 marks no match; takeIf turns it into
            // null, and the elvis operator then returns an empty string without calling getString.
            GlobalConfig.getInstance().globalContext.getString(this)
        } ?: ""
    }

    //灾害预警列表
    fun getWarningText(type: String): String {
        // Unlike the condition lookup, the whole stripped text is matched with no character
        // dropped, and getString is called for every input because every branch yields a resource
        // id. Matching is case-sensitive, so "aq" does not match "AQ" and falls to the default
        // branch.
        return GlobalConfig.getInstance().globalContext.getString(
            when (TextUtils2.stripQuotes(type)) {
                "AQ" -> R.string.weatherWarningAq
                "AS" -> R.string.weatherWarningAs
                "AV" -> R.string.weatherWarningAv
                "CD" -> R.string.weatherWarningCd
                "CE" -> R.string.weatherWarningCe
                "DU" -> R.string.weatherWarningDu
                "EA" -> R.string.weatherWarningEa
                "EV" -> R.string.weatherWarningEv
                "FD" -> R.string.weatherWarningFd
                "FL" -> R.string.weatherWarningFl
                "FO" -> R.string.weatherWarningFo
                "HM" -> R.string.weatherWarningHm
                "HW" -> R.string.weatherWarningHw
                "IC" -> R.string.weatherWarningIc
                "IM" -> R.string.weatherWarningIm
                "LW" -> R.string.weatherWarningLw
                "NA" -> R.string.weatherWarningNa
                "NC" -> R.string.weatherWarningNc
                "OK" -> R.string.weatherWarningOk
                "OT" -> R.string.weatherWarningOt
                "RA" -> R.string.weatherWarningRa
                "RH" -> R.string.weatherWarningRh
                "SM" -> R.string.weatherWarningSm
                "SN" -> R.string.weatherWarningSn
                "SP" -> R.string.weatherWarningSp
                "TH" -> R.string.weatherWarningTh
                "TL" -> R.string.weatherWarningTl
                "TS" -> R.string.weatherWarningTs
                "TU" -> R.string.weatherWarningTu
                "UV" -> R.string.weatherWarningUv
                "VO" -> R.string.weatherWarningVo
                "WI" -> R.string.weatherWarningWi
                else -> {
                    // Any unlisted type, including one that is empty after stripQuotes, is shown
                    // with the same text as an explicit "NA" code rather than as an empty string.
                    R.string.weatherWarningNa
                }
            }
        )
    }

}
