package galbetor

/**
 * Reading size forces the list to initialize now instead of on first use.
 */
fun <E : Enum<E>> entryListOf(entries: Array<E>): zk0<E> =
    bl0<E> { entries }.apply { size } // touch size so the list is initialized eagerly
