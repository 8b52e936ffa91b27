package galbetor

import java.io.File

/** Makes this directory, with its parents, when it is not there yet; true when it is there afterwards. */
fun File.createIfMissing(): Boolean = exists() || mkdirs()
