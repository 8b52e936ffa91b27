/*
 * Holds the data a native ad shows: image and icon URLs, text and a privacy image URL. Every field
 * may be null.
 */
package com.dorroto.sdk.amberadsdk.natived.helper

data class NativeAdBean(
        val mainImageUrl: String? = null,
        val iconImageUrl: String? = null,
        val title: String? = null,
        val desc: String? = null,
        val callToAction: String? = null,
        val privacyImageUrl: String? = null
) {
    /**
     * Builds the same text a data class would generate on its own.
     */
    override fun toString(): String {
        return "NativeAdBean(mainImageUrl=$mainImageUrl, iconImageUrl=$iconImageUrl, title=$title, desc=$desc, " +
                "callToAction=$callToAction, privacyImageUrl=$privacyImageUrl)"
    }
}
