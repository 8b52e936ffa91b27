/*
 * Lists six file categories: PDF, Word, Excel, APK, audio and ZIP.
 */
package com.renrafen.velrevel.base.model.utils;

public enum FileType {

    PDF,

    WORD,

    EXCEL,

    APK,

    AUDIO,

    ZIP;
}
