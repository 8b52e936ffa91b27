/*
 * A stateless singleton that sets one color resource on a FloatingMenuAnimator builder; invoke
 * delegates to configure.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.FloatingMenuAnimator
import com.calculator.velrevel.R

internal object TitleSetupLambda : (FloatingMenuAnimator.Builder) -> Unit {

    override fun invoke(builder: FloatingMenuAnimator.Builder) {
        configure(builder)
    }

    fun configure(build: FloatingMenuAnimator.Builder) {
        build.setColorRes(R.color.color_212121)
    }
}
