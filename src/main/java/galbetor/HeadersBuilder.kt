/*
 * A case-insensitive multi-value map for HTTP headers. Every name or value change runs the base
 * class's handling first and then the HttpHeaders check, and entries are built as Headers2 over
 * valuesMap().
 */
package galbetor

class HeadersBuilder(capacity: Int = 8) : MultiValueMap2(caseInsensitiveName = true, capacity) {

    /**
     * Validates an HTTP header name.
     */
    override fun onNameChanged(name: String) {
        super.onNameChanged(name)
        HttpHeaders.checkHeaderName(name)
    }

    /**
     * Validates an HTTP header value.
     */
    override fun onValueChanged(value: String) {
        super.onValueChanged(value)
        HttpHeaders.checkHeaderValue(value)
    }

    override fun createFieldEntry(): HeaderValues = Headers2(valuesMap())

}
