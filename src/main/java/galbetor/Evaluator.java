/*
 * Evaluates a WeatherEntity with a continuation object, and turns two doubles into a Collector.
 */
package galbetor;

public interface Evaluator {
    Object evaluate(WeatherEntity weatherEntity, oOooOO0 continuation);

    Collector interpolate(double d, double d2);
}
