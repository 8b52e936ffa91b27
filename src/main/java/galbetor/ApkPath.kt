/*
 * Wraps an APK file path as the model type that ApkIconModelLoader accepts.
 */
package galbetor

class ApkPath(val path: String)
