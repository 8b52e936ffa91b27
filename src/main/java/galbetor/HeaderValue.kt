/*
 * Pairs a header value with its params and a q-based weight.
 */
package galbetor

data class HeaderValue(val value: String, val params: List<HeaderValueParam>) {
  private val weight = params.firstOrNull { it.name == "q" }?.value?.toDoubleOrNull()?.takeIf {
    it in 0.0..1.0 } ?: 1.0
}
