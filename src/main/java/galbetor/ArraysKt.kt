/*
 * Builds an empty array of a given size typed like a reference array, and rejects a toIndex past
 * size.
 */
package galbetor

fun <T> arrayOfNulls(reference: Array<T>, size: Int): Array<T> =
    java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>

fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
