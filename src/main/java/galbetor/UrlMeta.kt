/*
 * Mutable page title and optional icon, with data-class equality and copy.
 */
package galbetor

data class UrlMeta(var title: String, var icon: String? = null)
