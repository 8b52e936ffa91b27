package com.renrafen.lib.net.extra;

import android.content.Context;

import com.renrafen.lib.net.Params;

import java.util.Locale;

/**
 * The extra params a request adds when it opts in (Request.setAddExtraParams): the device's
 * language, country and time zone.
 */
public class ExtraParams {

    public ExtraParams(Context context) {
    }

    public Params getExtraParams(Context context) {
        Locale locale = Locale.getDefault();
        return Params.create()
                .set("lang", locale.getLanguage())
                .set("country", locale.getCountry())
                .set("tz", java.util.TimeZone.getDefault().getID());
    }
}
