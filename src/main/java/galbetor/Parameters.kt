/*
 * Parameters built from a map of names to value lists; toString prints their entries.
 */
package galbetor

public class Parameters internal constructor(
    values: Map<String, List<String>>
) : MultiValueMap3(true, values), ParametersResult {

    public override fun toString(): String = "Parameters ${entries()}"
}
