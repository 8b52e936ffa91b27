/*
 * Sets a title resource id on a resource-configuration builder, as a stateless one-argument
 * function.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.ResourceConfig

/**
 * 资源配置的lambda函数
 */
private object ResourceConfigLambda : Function1<ResourceConfig.Builder, Unit> {
    override fun invoke(builder: ResourceConfig.Builder) {
        with(builder) {
            setTitleRes(2131099849)
        }
    }
}
