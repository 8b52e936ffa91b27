/*
 * Package-private holder of mutable layout fields, with no behaviour.
 */
package galbetor;

class LayoutSpec {
    boolean enabled;
    int end;
    int flags;
    int index;
    int length;
    int mode;
    int offset;
    int start;
    int[] values;
    boolean visible;
    int count;
}
