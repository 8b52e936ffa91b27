/*
 * Turns quoted weather condition codes and warning type codes into display strings from string
 * resources. Both methods strip quotes and match the code against a fixed set of string literals.
 * Each resolves the chosen resource through the application context held by GlobalConfig. The
 * condition lookup drops a leading character and returns an empty string for empty or unknown
 * codes. The warning lookup falls back to the same text as the "NA" code.
 */
package galbetor;

import com.renrafen.lib.config.GlobalConfig;

import info.garlalix.weather.R;

public final class WeatherTextMapper {
    /**
     * Single shared instance, created in the static initializer; the private constructor keeps
     * other code from making more.
     */
    public static final WeatherTextMapper INSTANCE;

    static {
        INSTANCE = new WeatherTextMapper();
    }

    private WeatherTextMapper() {
    }

    /**
     * Example: if removeQuotes yields "X110", substring(1) gives "110", which selects
     * forecastWeatherCondition110.
     */
    public final String getWeatherConditionText(String number) {
        // An empty string from removeQuotes makes substring(1) throw
        // StringIndexOutOfBoundsException. A single character leaves an empty code, which is
        // handled just below.
        String code = TextFormatKt.removeQuotes(number).substring(1);
        // Android resource ids are nonzero, so a 0 left after the switch means no case matched.
        int res = 0;
        // A one-character input such as "X" ends here with an empty string, before the switch
        // runs.
        if (code.length() == 0) {
            return "";
        }
        // Matching is exact and case sensitive on the whole string, so values like "0110" or "11"
        // go to default rather than to a nearby code.
        switch (code) {
            // Only "000" is mapped in this range; "001" to "099" reach default.
            case "000":
                res = R.string.forecastWeatherCondition000;
                break;
            // This block maps 100, then 110–112, 120–122, 130–132 and 140–142. Other codes from
            // 101 to 199 return an empty string.
            case "100":
                res = R.string.forecastWeatherCondition100;
                break;
            case "110":
                res = R.string.forecastWeatherCondition110;
                break;
            case "111":
                res = R.string.forecastWeatherCondition111;
                break;
            case "112":
                res = R.string.forecastWeatherCondition112;
                break;
            case "120":
                res = R.string.forecastWeatherCondition120;
                break;
            case "121":
                res = R.string.forecastWeatherCondition121;
                break;
            case "122":
                res = R.string.forecastWeatherCondition122;
                break;
            case "130":
                res = R.string.forecastWeatherCondition130;
                break;
            case "131":
                res = R.string.forecastWeatherCondition131;
                break;
            case "132":
                res = R.string.forecastWeatherCondition132;
                break;
            case "140":
                res = R.string.forecastWeatherCondition140;
                break;
            case "141":
                res = R.string.forecastWeatherCondition141;
                break;
            case "142":
                res = R.string.forecastWeatherCondition142;
                break;
            // Same shape as the 100 block: 200, then 210–212, 220–222, 230–232 and 240–242.
            case "200":
                res = R.string.forecastWeatherCondition200;
                break;
            case "210":
                res = R.string.forecastWeatherCondition210;
                break;
            case "211":
                res = R.string.forecastWeatherCondition211;
                break;
            case "212":
                res = R.string.forecastWeatherCondition212;
                break;
            case "220":
                res = R.string.forecastWeatherCondition220;
                break;
            case "221":
                res = R.string.forecastWeatherCondition221;
                break;
            case "222":
                res = R.string.forecastWeatherCondition222;
                break;
            case "230":
                res = R.string.forecastWeatherCondition230;
                break;
            case "231":
                res = R.string.forecastWeatherCondition231;
                break;
            case "232":
                res = R.string.forecastWeatherCondition232;
                break;
            case "240":
                res = R.string.forecastWeatherCondition240;
                break;
            case "241":
                res = R.string.forecastWeatherCondition241;
                break;
            case "242":
                res = R.string.forecastWeatherCondition242;
                break;
            // Again 300, then 310–312, 320–322, 330–332 and 340–342.
            case "300":
                res = R.string.forecastWeatherCondition300;
                break;
            case "310":
                res = R.string.forecastWeatherCondition310;
                break;
            case "311":
                res = R.string.forecastWeatherCondition311;
                break;
            case "312":
                res = R.string.forecastWeatherCondition312;
                break;
            case "320":
                res = R.string.forecastWeatherCondition320;
                break;
            case "321":
                res = R.string.forecastWeatherCondition321;
                break;
            case "322":
                res = R.string.forecastWeatherCondition322;
                break;
            case "330":
                res = R.string.forecastWeatherCondition330;
                break;
            case "331":
                res = R.string.forecastWeatherCondition331;
                break;
            case "332":
                res = R.string.forecastWeatherCondition332;
                break;
            case "340":
                res = R.string.forecastWeatherCondition340;
                break;
            case "341":
                res = R.string.forecastWeatherCondition341;
                break;
            case "342":
                res = R.string.forecastWeatherCondition342;
                break;
            // This block is irregular: 400, 408, 410–412, 414, 420–424, 430–432 and 440–443. Codes
            // such as 401 or 413 return an empty string.
            case "400":
                res = R.string.forecastWeatherCondition400;
                break;
            case "408":
                res = R.string.forecastWeatherCondition408;
                break;
            case "410":
                res = R.string.forecastWeatherCondition410;
                break;
            case "411":
                res = R.string.forecastWeatherCondition411;
                break;
            case "412":
                res = R.string.forecastWeatherCondition412;
                break;
            case "414":
                res = R.string.forecastWeatherCondition414;
                break;
            case "420":
                res = R.string.forecastWeatherCondition420;
                break;
            case "421":
                res = R.string.forecastWeatherCondition421;
                break;
            case "422":
                res = R.string.forecastWeatherCondition422;
                break;
            case "423":
                res = R.string.forecastWeatherCondition423;
                break;
            case "424":
                res = R.string.forecastWeatherCondition424;
                break;
            case "430":
                res = R.string.forecastWeatherCondition430;
                break;
            case "431":
                res = R.string.forecastWeatherCondition431;
                break;
            case "432":
                res = R.string.forecastWeatherCondition432;
                break;
            case "440":
                res = R.string.forecastWeatherCondition440;
                break;
            case "441":
                res = R.string.forecastWeatherCondition441;
                break;
            case "442":
                res = R.string.forecastWeatherCondition442;
                break;
            case "443":
                res = R.string.forecastWeatherCondition443;
                break;
            // Only 500 is mapped in its block; 501 and up to 599 return an empty string.
            case "500":
                res = R.string.forecastWeatherCondition500;
                break;
            // 600 and 605–607 are mapped; 601–604 return an empty string.
            case "600":
                res = R.string.forecastWeatherCondition600;
                break;
            case "605":
                res = R.string.forecastWeatherCondition605;
                break;
            case "606":
                res = R.string.forecastWeatherCondition606;
                break;
            case "607":
                res = R.string.forecastWeatherCondition607;
                break;
            // 700 and 705–707 mirror the 600 block; 701–704 return an empty string.
            case "700":
                res = R.string.forecastWeatherCondition700;
                break;
            case "705":
                res = R.string.forecastWeatherCondition705;
                break;
            case "706":
                res = R.string.forecastWeatherCondition706;
                break;
            case "707":
                res = R.string.forecastWeatherCondition707;
                break;
            // 800 stands alone; 801 to 899 return an empty string.
            case "800":
                res = R.string.forecastWeatherCondition800;
                break;
            // 900 and 905–907 follow the same pattern; 901–904 and anything past 907 return an
            // empty string.
            case "900":
                res = R.string.forecastWeatherCondition900;
                break;
            case "905":
                res = R.string.forecastWeatherCondition905;
                break;
            case "906":
                res = R.string.forecastWeatherCondition906;
                break;
            case "907":
                res = R.string.forecastWeatherCondition907;
                break;
            // Unlisted codes keep res at 0.
            default:
                break;
        }
        // Unknown codes return an empty string instead of calling getString with id 0, which would
        // throw Resources.NotFoundException.
        if (res == 0) {
            return "";
        }
        // The string is resolved through the context held by GlobalConfig, so the text follows
        // that context's current configuration and locale.
        return GlobalConfig.getInstance().getGlobalContext().getString(res);
    }

    /**
     * Unlike the condition lookup, the whole unquoted value is the code: a two-letter value such
     * as "FL" selects weatherWarningFl.
     */
    public final String getWeatherWarningText(String type) {
        String code = TextFormatKt.removeQuotes(type);
        int res;
        // Matching is case sensitive: "fl" or "FL " miss every case and take the default.
        switch (code) {
            case "AQ":
                res = R.string.weatherWarningAq;
                break;
            case "AS":
                res = R.string.weatherWarningAs;
                break;
            case "AV":
                res = R.string.weatherWarningAv;
                break;
            case "CD":
                res = R.string.weatherWarningCd;
                break;
            case "CE":
                res = R.string.weatherWarningCe;
                break;
            case "DU":
                res = R.string.weatherWarningDu;
                break;
            case "EA":
                res = R.string.weatherWarningEa;
                break;
            case "EV":
                res = R.string.weatherWarningEv;
                break;
            case "FD":
                res = R.string.weatherWarningFd;
                break;
            case "FL":
                res = R.string.weatherWarningFl;
                break;
            case "FO":
                res = R.string.weatherWarningFo;
                break;
            case "HM":
                res = R.string.weatherWarningHm;
                break;
            case "HW":
                res = R.string.weatherWarningHw;
                break;
            case "IC":
                res = R.string.weatherWarningIc;
                break;
            case "IM":
                res = R.string.weatherWarningIm;
                break;
            case "LW":
                res = R.string.weatherWarningLw;
                break;
            // NA shares its resource with the default branch, so unknown types read the same as
            // NA.
            case "NA":
                res = R.string.weatherWarningNa;
                break;
            case "NC":
                res = R.string.weatherWarningNc;
                break;
            case "OK":
                res = R.string.weatherWarningOk;
                break;
            case "OT":
                res = R.string.weatherWarningOt;
                break;
            case "RA":
                res = R.string.weatherWarningRa;
                break;
            case "RH":
                res = R.string.weatherWarningRh;
                break;
            case "SM":
                res = R.string.weatherWarningSm;
                break;
            case "SN":
                res = R.string.weatherWarningSn;
                break;
            case "SP":
                res = R.string.weatherWarningSp;
                break;
            case "TH":
                res = R.string.weatherWarningTh;
                break;
            case "TL":
                res = R.string.weatherWarningTl;
                break;
            case "TS":
                res = R.string.weatherWarningTs;
                break;
            case "TU":
                res = R.string.weatherWarningTu;
                break;
            case "UV":
                res = R.string.weatherWarningUv;
                break;
            case "VO":
                res = R.string.weatherWarningVo;
                break;
            case "WI":
                res = R.string.weatherWarningWi;
                break;
            default:
                // Falling back to weatherWarningNa means this method always performs a resource
                // lookup and has no empty-string result of its own.
                res = R.string.weatherWarningNa;
                break;
        }
        // Same GlobalConfig context lookup as the condition method.
        return GlobalConfig.getInstance().getGlobalContext().getString(res);
    }
}
