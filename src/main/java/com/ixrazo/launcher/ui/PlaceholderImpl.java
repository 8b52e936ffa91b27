/*
 * Subclass of BasePlaceholder that adds only an empty public constructor.
 */
package com.ixrazo.launcher.ui;

public class PlaceholderImpl extends BasePlaceholder{
	
	public PlaceholderImpl(){
	}
}
