package galbetor

/** Wraps this source together with [content]. */
fun BufferedSource2.attachContent(
    content: ContentHolder,
): BufferedSource2 = ComposedContent(getHost(), content, this)
