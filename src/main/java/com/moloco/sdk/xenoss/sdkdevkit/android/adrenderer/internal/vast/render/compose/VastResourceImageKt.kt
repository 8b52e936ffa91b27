/*
 * Renders a VAST image resource at its declared size in dp through AdImage.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import galbetor.AdImage
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastResource

@Composable
internal fun VastResourceImage(imageResource: VastResource.ImageResource, modifier: Modifier = Modifier) {
    // Width and height are read as dp, so a 300 by 250 resource draws at 300.dp by 250.dp at any
    // screen density; the size follows the caller's modifier in the chain.
    val width = imageResource.width.dp
    val height = imageResource.height.dp
    val finalModifier = modifier
        .size(width = width, height = height)
    AdImage(
        imageResource.source,
        null,
        finalModifier
    )
}
