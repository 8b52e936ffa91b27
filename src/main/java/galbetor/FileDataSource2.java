/*
 * Passes its File straight to the ObjectResource constructor and adds nothing.
 */
package galbetor;

import java.io.File;

public class FileDataSource2 extends ObjectResource {
    public FileDataSource2(File file) {
        super(file);
    }
}
