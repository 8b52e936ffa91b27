/*
 * Holds one scanned cache folder: its package name, app label, document Uri and size. The size is
 * stored and read back through the timestamp accessors inherited from Record, so getTimestamp
 * returns the size.
 */
package galbetor;

import android.net.Uri;

import java.util.ArrayList;

public class CacheDirInfo extends Record {
    protected ArrayList list = new ArrayList();
    protected String packageName;
    protected long size;
    protected String label;
    protected Uri uri;

    public void setLabel(String value) {
        label = value;
    }

    @Override
    public long getTimestamp() {
        return size;
    }

    @Override
    public void setTimestamp(long value) {
        size = value;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String value) {
        packageName = value;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
