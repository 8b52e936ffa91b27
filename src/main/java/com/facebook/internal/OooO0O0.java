/*
 * Empty abstract class that declares no fields or methods.
 */
package com.facebook.internal;

public abstract class OooO0O0 {

}
