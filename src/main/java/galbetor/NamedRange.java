/*
 * Immutable value holding a name, start and count, set once in the constructor; only the count is
 * readable, through getCount.
 */
package galbetor;

public final class NamedRange extends ResponseBody2.MediaType {

    private final String name;

    private final int start;

    private final int count;

    public NamedRange(String name, int start, int count) {

        this.name = name;
        this.start = start;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
