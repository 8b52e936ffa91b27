/*
 * Carries one map, pkgCount, as an event whose equality compares that map.
 */
package galbetor

data class NotifyCountEvent(val pkgCount: HashMap<*, *>)
