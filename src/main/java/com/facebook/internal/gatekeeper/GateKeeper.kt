/*
 * Pairs a flag name with its boolean setting as one immutable value.
 */
package com.facebook.internal.gatekeeper

/**
 * As a data class, equality and hashing compare both name and value.
 */
data class GateKeeper(val name: String, val value: Boolean)
