/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.android.billingclient.api;

public final class OooOO0O {
}
