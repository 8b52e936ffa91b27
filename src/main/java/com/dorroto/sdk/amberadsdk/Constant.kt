package com.dorroto.sdk.amberadsdk

/** Fixed values the ad layer shares between the views it builds and the renderers that look for them. */
object Constant {
    /**
     * The id of the FrameLayout (AdViewWrapper) each ad view is wrapped in, so a renderer can tell a
     * wrapper from the ad view itself. Outside the 0x7f range of the app's own resource ids.
     */
    const val WRAPPER_VIEW_ID = 0x0ad00001
}
