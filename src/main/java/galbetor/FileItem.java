/*
 * Item that wraps a File by handing it to the BaseItem2 constructor.
 */
package galbetor;

import java.io.File;

public class FileItem extends BaseItem2<File> {
    public FileItem(File file) {
        super(file);
    }
}
