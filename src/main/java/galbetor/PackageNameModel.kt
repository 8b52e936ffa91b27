/*
 * Wraps a package name as the model type that PackageIconModelLoader accepts.
 */
package galbetor

class PackageNameModel(val packageName: String)
