/*
 * Wraps a value of any type with an optional icon string to satisfy IconHolder.
 */
package com.renrafen.velrevel.browser.data

import galbetor.IconHolder

class DataWithIcon<T>(
    override val data: T,
    override val icon: String? = null
) : IconHolder<T>
