/*
 * Empty abstract class declaring nothing itself; concrete subclasses supply what Collector
 * requires.
 */
package galbetor;

public abstract class BaseCollector implements Collector {}
