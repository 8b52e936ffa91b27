/*
 * Holds three shared Symbol constants named NULL, UNINITIALIZED and DONE.
 */
package galbetor;

public final class Sentinel {

    public static final Symbol NULL = new Symbol("NULL");

    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");

    public static final Symbol DONE = new Symbol("DONE");
}
