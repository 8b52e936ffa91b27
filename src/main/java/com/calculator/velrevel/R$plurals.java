/*
 * Holds plural string IDs for Resources.getQuantityString, which picks the wording form from a
 * count.
 */
package com.calculator.velrevel;

public final class R$plurals {

	public static int number_month = 2131820548;
	public static int number_week = 2131820549;
	public static int number_year = 2131820550;

	private R$plurals() {
	}
}
