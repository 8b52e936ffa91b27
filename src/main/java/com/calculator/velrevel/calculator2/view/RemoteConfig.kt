/*
 * Holds one configuration entry as an immutable pair of string key and string value.
 */
package com.calculator.velrevel.calculator2.view

data class RemoteConfig(val key: String, val value: String) {
}
