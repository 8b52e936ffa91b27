/*
 * Base type whose single method always throws NullPointerException.
 */
package com.ixrazo.launcher.ui;

public class BasePlaceholder{
	public void throwNotImplemented(){
		throw null;
	}
}
