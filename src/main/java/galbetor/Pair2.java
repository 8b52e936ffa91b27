package galbetor;

/**
 * Simple two-value holder with a readable {@code toString}: prints
 * as {@code "(first, second)"}.
 */
public class Pair2 {

    /**
     * Either field may be null; toString then prints "(null, 2)", for example.
     */
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
