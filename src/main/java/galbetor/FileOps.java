/*
 * Thin java.io.File wrappers; fileLength follows File.length, which gives 0 for a missing file.
 */
package galbetor;

import java.io.File;

class FileOps {
    public boolean exists(File resource) {
        return resource.exists();
    }

    public File toFile(String path) {
        return new File(path);
    }

    public long fileLength(File file) {
        return file.length();
    }
}
