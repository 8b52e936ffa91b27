package galbetor

/**
 * Put a key-value pair into the headers if the value is not null.
 */
fun HeaderCarrier.putHeaderIfNotNull(key: String, value: Any?) {
    // A null value leaves any existing header under key unchanged.
    value?.let {
        headers[key] = it.toString()
    }
}
