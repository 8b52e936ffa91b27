/*
 * Headers backed by a multi-value map with case-insensitive keys; toString prints its entries.
 */
package galbetor

internal class Headers2(values: Map<String, List<String>>) :
    MultiValueMap3(caseInsensitiveKey = true, values), Headers {
    override fun toString(): String = "Headers ${entries()}"
}
