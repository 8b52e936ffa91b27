/*
 * Maps each file-manager document category to a pair of drawable resource ids, one in icon and one
 * in dark, for light and dark themes.
 */
package com.calculator.velrevel.filemgr.data

import com.calculator.velrevel.R

/**
 * Since dark defaults to icon, an entry given a single id uses that drawable in both themes.
 */
enum class IconDocument( val icon: Int, val dark : Int = icon ) {

    /**
     * Folder relies on that default for its dark drawable.
     */
    Folder( R.drawable.ic_file_manager_folder ),
    Audio( R.drawable.ic_file_manager_audio, R.drawable.ic_file_manager_audio),
    Pdf( R.drawable.ic_file_manager_pdf, R.drawable.ic_file_manager_pdf ),
    Excel( R.drawable.ic_file_manager_excel, R.drawable.ic_file_manager_excel ),
    PPT( R.drawable.ic_file_manager_ppt, R.drawable.ic_file_manager_ppt ),
    Text( R.drawable.ic_file_manager_text, R.drawable.ic_file_manager_text ),
    Word( R.drawable.ic_file_manager_word, R.drawable.ic_file_manager_word ),
    Zip( R.drawable.ic_file_manager_zip, R.drawable.ic_file_manager_zip ),
    Apk( R.drawable.ic_file_manager_apk, R.drawable.ic_file_manager_apk ),
    Code( R.drawable.ic_file_manager_code, R.drawable.ic_file_manager_code ),
    /**
     * Unknown has no drawable of its own and shows the same icons as Code.
     */
    Unknown( R.drawable.ic_file_manager_code, R.drawable.ic_file_manager_code ),
}
