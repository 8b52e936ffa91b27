package core.app.common.widget.select

/**
 * One entry of a list the user can pick from: the entry itself, whether it is picked, and whether
 * its list is in select mode (check boxes shown).
 */
class Selectable<T>(
    val data: T,
    var selected: Boolean = false,
    var selectMode: Boolean = false
)
