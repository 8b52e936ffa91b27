/*
 * Declares an empty sealed base class with no members.
 */
package app.arch.permissions

internal sealed class SealedPermissionBase
