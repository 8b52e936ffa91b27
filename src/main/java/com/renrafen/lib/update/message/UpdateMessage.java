package com.renrafen.lib.update.message;

/**
 * A newer version the app-info server offers: its text, button label, version code, whether it is
 * forced, and where to get it (store url or download url).
 */
public class UpdateMessage {
    private String title;
    private String info;
    private String action;
    private long versionCode;
    private boolean force;
    private String gpUrl;
    private String downloadUrl;

    public UpdateMessage(String title, String info, String action, long versionCode, boolean force,
                         String gpUrl, String downloadUrl) {
        this.title = title;
        this.info = info;
        this.action = action;
        this.versionCode = versionCode;
        this.force = force;
        this.gpUrl = gpUrl;
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getAction() {
        return action;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public boolean isForce() {
        return force;
    }

    public String getGpUrl() {
        return gpUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
