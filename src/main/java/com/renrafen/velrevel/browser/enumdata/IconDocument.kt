/*
 * Maps each browser document category to a light drawable in icon and a dark drawable in dark,
 * both resource ids.
 */
package com.renrafen.velrevel.browser.enumdata

import com.renrafen.velrevel.browser.R

/**
 * Omitting dark makes it equal icon, so one id serves both themes.
 */
enum class IconDocument(val icon: Int, val dark : Int = icon) {

    /**
     * Folder is the only entry using that default.
     */
    Folder(R.drawable.browser2_ic_bg_folder),
    Audio(R.drawable.browser2_ic_bg_audio, R.drawable.browser2_ic_bg_audio),
    Pdf(R.drawable.browser2_ic_bg_pdf, R.drawable.browser2_ic_bg_pdf),
    Excel(R.drawable.browser2_ic_bg_excel, R.drawable.browser2_ic_bg_excel),
    PPT(R.drawable.browser2_ic_bg_powerpoint, R.drawable.browser2_ic_bg_powerpoint),
    Text(R.drawable.browser2_ic_bg_text, R.drawable.browser2_ic_bg_text),
    Word(R.drawable.browser2_ic_bg_word, R.drawable.browser2_ic_bg_word),
    Zip(R.drawable.browser2_ic_bg_zip, R.drawable.browser2_ic_bg_zip),
    Apk(R.drawable.browser2_ic_bg_apk, R.drawable.browser2_ic_bg_apk),
    Code(R.drawable.browser2_ic_bg_code, R.drawable.browser2_ic_bg_code),
    /**
     * Unknown has a drawable of its own for unmatched types.
     */
    Unknown(R.drawable.browser2_ic_bg_unknown, R.drawable.browser2_ic_bg_unknown),
}
