/*
 * Holds one shared BrowserBridge, null until setConfig runs; each call replaces it.
 */
package com.renrafen.velrevel.browser

object BrowserConfigHolder {

    private var config: BrowserBridge? = null

    fun getConfig(): BrowserBridge? {
        return config
    }

    fun setConfig(config: BrowserBridge) {
        this.config = config
    }
}
