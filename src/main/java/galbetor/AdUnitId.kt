/*
 * Wraps an ad unit identifier string in its own type.
 */
package galbetor

class AdUnitId(val unitId: String)
