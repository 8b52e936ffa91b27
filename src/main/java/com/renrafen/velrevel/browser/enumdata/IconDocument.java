/*
 * Maps each kind of document to a pair of drawable resource ids, one read by getIcon and one by
 * getDark. Every constant passes the same drawable twice, so both getters return the same id for
 * each constant.
 */
package com.renrafen.velrevel.browser.enumdata;

import com.renrafen.velrevel.browser.R;

public enum IconDocument {
    Folder(R.drawable.browser2_ic_bg_folder, R.drawable.browser2_ic_bg_folder),
    Audio(R.drawable.browser2_ic_bg_audio, R.drawable.browser2_ic_bg_audio),
    Pdf(R.drawable.browser2_ic_bg_pdf, R.drawable.browser2_ic_bg_pdf),
    Excel(R.drawable.browser2_ic_bg_excel, R.drawable.browser2_ic_bg_excel),
    PPT(R.drawable.browser2_ic_bg_powerpoint, R.drawable.browser2_ic_bg_powerpoint),
    Text(R.drawable.browser2_ic_bg_text, R.drawable.browser2_ic_bg_text),
    Word(R.drawable.browser2_ic_bg_word, R.drawable.browser2_ic_bg_word),
    Zip(R.drawable.browser2_ic_bg_zip, R.drawable.browser2_ic_bg_zip),
    Apk(R.drawable.browser2_ic_bg_apk,R.drawable.browser2_ic_bg_apk),
    Code(R.drawable.browser2_ic_bg_code,R.drawable.browser2_ic_bg_code),
    Unknown(R.drawable.browser2_ic_bg_unknown,R.drawable.browser2_ic_bg_unknown);

    private final int icon;
    private final int dark;
    /**
     * The first argument becomes icon and the second dark.
     */
    IconDocument(int iInt,int iInt2) {
        icon = iInt;
        dark = iInt2;
    }
    public final int getDark() {
        return dark;
    }
    public final int getIcon() {
        return icon;
    }
}
