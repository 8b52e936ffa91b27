package galbetor;

/**
 * Snapshot of a single download.
 */
public interface DownloadInfo {
    String getTitle();
    String getMimeType();
    String getFileName();
    String getPath();
    /**
     * Status is a plain int; this interface fixes no range for it.
     */
    int getStatus();
    String getUrl();
}
