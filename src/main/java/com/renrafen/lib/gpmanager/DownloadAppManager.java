package com.renrafen.lib.gpmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class DownloadAppManager {
    /**
     * Volatile so that, with the double-checked locking in getInstance, other threads never see a
     * partly constructed instance.
     */
    private volatile static DownloadAppManager mInstance;
    /**
     * The default source is null, which gives an empty utm_source value until setDownloadInfo is
     * called.
     */
    private IDownloadInfo downloadInfo = new IDownloadInfo() {
        @Override
        public String getSource() {
            return null;
        }
    };

    private DownloadAppManager() {
    }

    public static DownloadAppManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadAppManager.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from creating two instances.
                if (mInstance == null) {
                    mInstance = new DownloadAppManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Open the download page of app
     *
     * @param packageName this is the application package name.
     * @param campaign    to track the campaign ,if project is not need, can set null
     */
    public void downloadApp(Context context, String packageName, String campaign) {
        String result;
        String source = downloadInfo.getSource();
        // The = and & inside the referrer are already percent-encoded, and the values are encoded
        // twice so they stay encoded after the referrer parameter is decoded once. For example,
        // source "src" and campaign "a b" give
        // "&referrer=utm_source%3Dsrc%26utm_campaign%3Da%2520b". A null value leaves its key
        // present with an empty value.
        result = "&referrer=utm_source%3D" + (source == null ? "" : Uri.encode(Uri.encode(source))) + "%26utm_campaign%3D" + (campaign == null ? "" : Uri.encode(Uri.encode(campaign)));
        String link = "market://details?id=" + packageName + result;
        try {
            Uri address = Uri.parse(link);
            Intent i = new Intent(Intent.ACTION_VIEW, address);
            // NEW_TASK is needed because the context may not be an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Throws when no app handles the market scheme, and the catch then falls back to the
            // web URL.
            context.startActivity(i);
        } catch (Exception e) {
            //google play app not found! open url to download.
            try {
                String url = "https://play.google.com/store/apps/details?id=" + packageName + result;
                Uri address = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, address);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception ex) {
                //exception! toast.
                Toast.makeText(context, "Error !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Has no web fallback, so the caller must handle the case where no activity resolves the
     * market link.
     */
    public Intent downloadAppIntent(String packageName, String campaign) {
        String result;
        String source = downloadInfo.getSource();
        result = "&referrer=utm_source%3D" + (source == null ? "" : Uri.encode(Uri.encode(source))) + "%26utm_campaign%3D" + (campaign == null ? "" : Uri.encode(Uri.encode(campaign)));
        String link = "market://details?id=" + packageName + result;
        Uri address = Uri.parse(link);
        Intent i = new Intent(Intent.ACTION_VIEW, address);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * if need to add Campaign parameters, can call it.
     */
    public void setDownloadInfo(IDownloadInfo downloadInfo) {
        // Rejecting null means the getSource calls in both download methods never run on a null
        // object.
        if (downloadInfo == null) {
            throw new IllegalArgumentException("The params of downloadInfo must be not null.");
        }
        this.downloadInfo = downloadInfo;
    }
}
