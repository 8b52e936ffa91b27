/*
 * Holds IDs of compiled XML resources; Resources.getXml(id) returns an XmlResourceParser that
 * walks each file's elements.
 */
package com.calculator.velrevel;

public final class R$xml {

	public static int app_lock_categories = 2132148226;
	public static int app_lock_recommend = 2132148227;
	public static int file_paths = 2132148247;
	public static int velrevel_network_security_config = 2132148248;
	public static int remote_config_defaults = 2132148271;

	private R$xml() {
	}
}
