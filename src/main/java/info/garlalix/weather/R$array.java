/*
 * Two static int identifiers that form one consecutive pair; the class cannot be instantiated.
 */
package info.garlalix.weather;

public final class R$array {
    public static int _aqi_descriptions = 2130903040;
    public static int _aqi_titles = 2130903041;

    private R$array() {
    }
}
