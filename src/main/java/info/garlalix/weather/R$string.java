/*
 * Static int identifiers for strings, one per name, ordered so that values rise with the names in
 * plain character order. Underscore-prefixed names come first because the underscore sorts before
 * lowercase letters. Each name family uses its own run of values, with wide jumps between runs,
 * for example from 2131951725 to 2131952813. The fields are static but not final, so they are not
 * constant expressions and each reader loads them at run time.
 */
package info.garlalix.weather;

public final class R$string {
    public static int _air_pressure = 2131951646;
    public static int _air_quality = 2131951647;
    public static int _air_quality_good = 2131951648;
    public static int _air_quality_hazardous = 2131951649;
    /**
     * The _aqi_* strings are consecutive from 2131951650 to 2131951661 and ordered by name only,
     * with the six _aqi_title_* entries in the middle and the six others on both sides. Adding 3
     * maps _aqi_good 2131951650 to _aqi_title_good 2131951653, but the same offset maps _aqi_sev
     * 2131951652 to _aqi_title_sen 2131951655, so no fixed offset pairs them.
     */
    public static int _aqi_good = 2131951650;
    public static int _aqi_moderate = 2131951651;
    public static int _aqi_sev = 2131951652;
    public static int _aqi_title_good = 2131951653;
    public static int _aqi_title_moderate = 2131951654;
    public static int _aqi_title_sen = 2131951655;
    public static int _aqi_title_sev = 2131951656;
    public static int _aqi_title_unh = 2131951657;
    public static int _aqi_title_very_unh = 2131951658;
    public static int _aqi_unh_sen = 2131951659;
    public static int _aqi_unhealthy = 2131951660;
    public static int _aqi_very_unh = 2131951661;
    /**
     * Values skip 2131951662 to 2131951664 before _choose_your_city, so the run that follows
     * _aqi_very_unh is broken here.
     */
    public static int _choose_your_city = 2131951665;
    public static int _cloudCover = 2131951666;
    public static int _cross_permission_desc = 2131951667;
    public static int _daily_forecast = 2131951668;
    public static int _date_format = 2131951669;
    public static int _details = 2131951670;
    public static int _dewPoint = 2131951671;
    public static int _distance = 2131951672;
    public static int _end = 2131951673;
    public static int _error = 2131951674;
    public static int _feels_like_with_val = 2131951675;
    /**
     * These names are spread out by name order: _first_quarter 2131951676, _full_moon 2131951677,
     * _last_quarter 2131951685, _new_moon 2131951694, and the four _wa* entries at 2131951715 to
     * 2131951718. Their values say nothing about any order other than the names'.
     */
    public static int _first_quarter = 2131951676;
    public static int _full_moon = 2131951677;
    public static int _graph = 2131951678;
    /**
     * _heavy is 2131951679, while _light and _mod are 2131951691 and 2131951692, so these three
     * are not adjacent.
     */
    public static int _heavy = 2131951679;
    public static int _hourly_forecast = 2131951681;
    public static int _humidity = 2131951682;
    public static int _last_quarter = 2131951685;
    public static int _lib_radar_load_fail_and_retry = 2131951686;
    public static int _lib_radar_retry = 2131951687;
    public static int _light = 2131951691;
    public static int _mod = 2131951692;
    public static int _moon_phase = 2131951693;
    public static int _new_moon = 2131951694;
    public static int _news = 2131951695;
    public static int _now = 2131951696;
    public static int _precipitation = 2131951697;
    public static int _precipitationOverSix = 2131951698;
    public static int _pressure = 2131951699;
    public static int _radar = 2131951702;
    public static int _rain_probability = 2131951703;
    public static int _realtime = 2131951704;
    public static int _speed = 2131951705;
    public static int _start = 2131951706;
    public static int _sunrise = 2131951707;
    public static int _sunrise_sunset = 2131951708;
    public static int _sunset = 2131951709;
    public static int _temperature = 2131951710;
    public static int _time_format = 2131951711;
    public static int _today = 2131951712;
    public static int _try_again = 2131951713;
    public static int _visibility = 2131951714;
    public static int _waning_crescent = 2131951715;
    public static int _waning_gibbous = 2131951716;
    public static int _waxing_crescent = 2131951717;
    public static int _waxing_gibbous = 2131951718;
    public static int _weather = 2131951719;
    public static int _weather_alert = 2131951720;
    public static int _weather_by_velrevel = 2131951721;
    public static int _weather_detail = 2131951722;
    public static int _weather_unavailable = 2131951723;
    public static int _weather_unit = 2131951724;
    public static int _wind = 2131951725;
    /**
     * The five font_family_roboto_* ids are consecutive, from 2131952813 to 2131952817. They
     * follow their numeric suffixes, which sort the same as text here because each has three
     * digits.
     */
    public static int font_family_roboto_100 = 2131952813;
    public static int font_family_roboto_300 = 2131952814;
    public static int font_family_roboto_400 = 2131952815;
    public static int font_family_roboto_500 = 2131952816;
    public static int font_family_roboto_900 = 2131952817;
    /**
     * The forecastWeatherCondition* ids take consecutive values from 2131952819 to 2131952890
     * while their suffixes skip, so an id cannot be computed from its suffix. Suffix 000 gives
     * 2131952819, suffix 100 gives 2131952820 and suffix 110 gives 2131952821, each one apart.
     * Turning a suffix into an id therefore needs the named field or a lookup by name.
     */
    public static int forecastWeatherCondition000 = 2131952819;
    public static int forecastWeatherCondition100 = 2131952820;
    public static int forecastWeatherCondition110 = 2131952821;
    public static int forecastWeatherCondition111 = 2131952822;
    public static int forecastWeatherCondition112 = 2131952823;
    public static int forecastWeatherCondition120 = 2131952824;
    public static int forecastWeatherCondition121 = 2131952825;
    public static int forecastWeatherCondition122 = 2131952826;
    public static int forecastWeatherCondition130 = 2131952827;
    public static int forecastWeatherCondition131 = 2131952828;
    public static int forecastWeatherCondition132 = 2131952829;
    public static int forecastWeatherCondition140 = 2131952830;
    public static int forecastWeatherCondition141 = 2131952831;
    public static int forecastWeatherCondition142 = 2131952832;
    public static int forecastWeatherCondition200 = 2131952833;
    public static int forecastWeatherCondition210 = 2131952834;
    public static int forecastWeatherCondition211 = 2131952835;
    public static int forecastWeatherCondition212 = 2131952836;
    public static int forecastWeatherCondition220 = 2131952837;
    public static int forecastWeatherCondition221 = 2131952838;
    public static int forecastWeatherCondition222 = 2131952839;
    public static int forecastWeatherCondition230 = 2131952840;
    public static int forecastWeatherCondition231 = 2131952841;
    public static int forecastWeatherCondition232 = 2131952842;
    public static int forecastWeatherCondition240 = 2131952843;
    public static int forecastWeatherCondition241 = 2131952844;
    public static int forecastWeatherCondition242 = 2131952845;
    public static int forecastWeatherCondition300 = 2131952846;
    public static int forecastWeatherCondition310 = 2131952847;
    public static int forecastWeatherCondition311 = 2131952848;
    public static int forecastWeatherCondition312 = 2131952849;
    public static int forecastWeatherCondition320 = 2131952850;
    public static int forecastWeatherCondition321 = 2131952851;
    public static int forecastWeatherCondition322 = 2131952852;
    public static int forecastWeatherCondition330 = 2131952853;
    public static int forecastWeatherCondition331 = 2131952854;
    public static int forecastWeatherCondition332 = 2131952855;
    public static int forecastWeatherCondition340 = 2131952856;
    public static int forecastWeatherCondition341 = 2131952857;
    public static int forecastWeatherCondition342 = 2131952858;
    public static int forecastWeatherCondition400 = 2131952859;
    /**
     * Suffix 400 is followed by 408 and then 410, so suffixes 401 to 407 have no field here.
     */
    public static int forecastWeatherCondition408 = 2131952860;
    public static int forecastWeatherCondition410 = 2131952861;
    public static int forecastWeatherCondition411 = 2131952862;
    public static int forecastWeatherCondition412 = 2131952863;
    public static int forecastWeatherCondition414 = 2131952864;
    public static int forecastWeatherCondition420 = 2131952865;
    public static int forecastWeatherCondition421 = 2131952866;
    public static int forecastWeatherCondition422 = 2131952867;
    public static int forecastWeatherCondition423 = 2131952868;
    public static int forecastWeatherCondition424 = 2131952869;
    public static int forecastWeatherCondition430 = 2131952870;
    public static int forecastWeatherCondition431 = 2131952871;
    public static int forecastWeatherCondition432 = 2131952872;
    public static int forecastWeatherCondition440 = 2131952873;
    public static int forecastWeatherCondition441 = 2131952874;
    public static int forecastWeatherCondition442 = 2131952875;
    public static int forecastWeatherCondition443 = 2131952876;
    public static int forecastWeatherCondition500 = 2131952877;
    public static int forecastWeatherCondition600 = 2131952878;
    public static int forecastWeatherCondition605 = 2131952879;
    public static int forecastWeatherCondition606 = 2131952880;
    public static int forecastWeatherCondition607 = 2131952881;
    public static int forecastWeatherCondition700 = 2131952882;
    public static int forecastWeatherCondition705 = 2131952883;
    public static int forecastWeatherCondition706 = 2131952884;
    public static int forecastWeatherCondition707 = 2131952885;
    public static int forecastWeatherCondition800 = 2131952886;
    /**
     * The run ends at suffix 907 with value 2131952890, for 72 fields in all.
     */
    public static int forecastWeatherCondition900 = 2131952887;
    public static int forecastWeatherCondition905 = 2131952888;
    public static int forecastWeatherCondition906 = 2131952889;
    public static int forecastWeatherCondition907 = 2131952890;
    /**
     * hl, mm, mph, orangeFlagWarning, perCent, redFlagWarning and uv are scattered single values
     * with large gaps between them; only name order ties them together.
     */
    public static int hl = 2131953053;
    public static int mm = 2131953430;
    public static int mph = 2131953455;
    /**
     * orangeFlagWarning, redFlagWarning and yellowFlagWarning sit far apart (2131953619,
     * 2131954155, 2131954890), so no indexed sequence of them can be formed from offsets.
     */
    public static int orangeFlagWarning = 2131953619;
    public static int perCent = 2131953648;
    public static int redFlagWarning = 2131954155;
    public static int uv = 2131954756;
    /**
     * The 32 weatherWarning* ids are consecutive from 2131954819 to 2131954850, one per two-letter
     * suffix in alphabetical order, from weatherWarningAq to weatherWarningWi.
     */
    public static int weatherWarningAq = 2131954819;
    public static int weatherWarningAs = 2131954820;
    public static int weatherWarningAv = 2131954821;
    public static int weatherWarningCd = 2131954822;
    public static int weatherWarningCe = 2131954823;
    public static int weatherWarningDu = 2131954824;
    public static int weatherWarningEa = 2131954825;
    public static int weatherWarningEv = 2131954826;
    public static int weatherWarningFd = 2131954827;
    public static int weatherWarningFl = 2131954828;
    public static int weatherWarningFo = 2131954829;
    public static int weatherWarningHm = 2131954830;
    public static int weatherWarningHw = 2131954831;
    public static int weatherWarningIc = 2131954832;
    public static int weatherWarningIm = 2131954833;
    public static int weatherWarningLw = 2131954834;
    public static int weatherWarningNa = 2131954835;
    public static int weatherWarningNc = 2131954836;
    public static int weatherWarningOk = 2131954837;
    public static int weatherWarningOt = 2131954838;
    public static int weatherWarningRa = 2131954839;
    public static int weatherWarningRh = 2131954840;
    public static int weatherWarningSm = 2131954841;
    public static int weatherWarningSn = 2131954842;
    public static int weatherWarningSp = 2131954843;
    public static int weatherWarningTh = 2131954844;
    public static int weatherWarningTl = 2131954845;
    public static int weatherWarningTs = 2131954846;
    public static int weatherWarningTu = 2131954847;
    public static int weatherWarningUv = 2131954848;
    public static int weatherWarningVo = 2131954849;
    public static int weatherWarningWi = 2131954850;
    /**
     * weather_n_a comes right after the weatherWarning* run, at 2131954851, because the capital W
     * in weatherWarning sorts before the underscore.
     */
    public static int weather_n_a = 2131954851;
    public static int yellowFlagWarning = 2131954890;

    /**
     * Private constructor, so no instance can be created.
     */
    private R$string() {
    }
}
