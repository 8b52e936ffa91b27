/*
 * Single stateless instance that, when invoked, sets the color resource color_007AFF on an
 * ExpandMenuAnimator.Builder.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.ExpandMenuAnimator
import galbetor.UnaryFunction
import com.calculator.velrevel.R
import kotlin.jvm.internal.Lambda

internal object IconConfigurer : Lambda<Unit>(1), UnaryFunction<ExpandMenuAnimator.Builder, Unit> {
    override fun invoke(builder: ExpandMenuAnimator.Builder) {
        builder.setColorRes(R.color.color_007AFF)
    }

}
