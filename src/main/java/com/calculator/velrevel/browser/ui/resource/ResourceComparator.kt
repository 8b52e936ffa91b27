package com.calculator.velrevel.browser.ui.resource

import com.calculator.velrevel.browser.data.ResourceEntity

/** Orders resources by type (ResourceEnum's value), so that each type's rows stand together. */
class ResourceComparator : Comparator<ResourceEntity> {
    override fun compare(o1: ResourceEntity, o2: ResourceEntity): Int = o1.type.value.compareTo(o2.type.value)
}
