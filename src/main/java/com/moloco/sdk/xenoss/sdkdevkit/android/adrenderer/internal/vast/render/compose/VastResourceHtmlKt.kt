/*
 * Renders a VAST HTML resource by looking up its WebViewContent in the resource registry by id and
 * showing it in an AdWebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ResourceRegistry
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastResource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.AdWebView

@Composable
internal fun VastResourceHtml(htmlResource: VastResource.HtmlResource, modifier: Modifier = Modifier) {
    // The lookup is remembered across recompositions; if the id is missing or its entry is not
    // WebViewContent, nothing is rendered.
    val webViewContent = remember {
        ResourceRegistry.getResources()[htmlResource.id] as? WebViewContent
    } ?: return

    AdWebView(webViewContent, modifier, null)
}
