package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.StyleSpec
import com.calculator.velrevel.R
import kotlin.jvm.internal.Lambda

// Style builder block that only sets the color resource.
internal class ToolbarStyleLambda : Lambda<Unit>(1),
    (StyleSpec.Builder) -> Unit {
    /**
     * The 1 passed to Lambda is the arity: invoke takes exactly one builder.
     */
    override fun invoke(builder: StyleSpec.Builder) {
        builder.colorRes(R.color.cl_FFFFFF)
    }
}
