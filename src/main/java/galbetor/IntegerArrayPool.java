/*
 * Supplies int arrays to the ArrayAdapterBridge contract: a fixed tag, 4 bytes per element,
 * allocation by length and length lookup.
 */
package galbetor;

public final class IntegerArrayPool implements ArrayAdapterBridge {
    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public int getElementSize() {
        return 4;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    public int lengthOf(int[] array) {
        return array.length;
    }

    @Override
    public int sizeOf(Object array) {
        // Returns the element count, not bytes; any non-int[] object throws ClassCastException.
        return lengthOf((int[]) array);
    }
}
