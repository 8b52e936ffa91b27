/*
 * Gson type token that lets a JSON array be deserialized as a List of PornhubMedia.
 */
package com.calculator.velrevel.browser.video.strategy

import com.google.gson.reflect.TypeToken

class PornhubMediaListType : TypeToken<List<PornhubMedia>>() {
}
