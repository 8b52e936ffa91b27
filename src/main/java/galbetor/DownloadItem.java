/*
 * Interface exposing a download's file name, label, path, int status and URL.
 */
package galbetor;

public interface DownloadItem {
    public abstract String getFileName();

    public abstract String getLabel();

    public abstract String getPath();

    public abstract int getStatus();

    public abstract String getUrl();
}
