/*
 * Holds raw file IDs; Resources.openRawResource streams each file's bytes without processing them.
 */
package com.calculator.velrevel;

public final class R$raw {

	public static int beauty = 2131886081;
	public static int default_fragment = 2131886084;
	public static int default_vertex = 2131886085;

	private R$raw() {
	}
}
