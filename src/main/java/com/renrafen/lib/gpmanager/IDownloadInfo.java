package com.renrafen.lib.gpmanager;

/**
 * Tells DownloadAppManager where a store download comes from (the referrer source).
 */
public interface IDownloadInfo {
    String getSource();
}
