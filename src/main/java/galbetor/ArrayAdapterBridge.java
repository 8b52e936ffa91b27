/*
 * Contract for handling one kind of array: length, element byte size, creation, tag.
 */
package galbetor;

interface ArrayAdapterBridge {
    int getArrayLength(Object obj);

    int getElementSizeInBytes();

    Object newArray(int i);

    String getTag();
}
