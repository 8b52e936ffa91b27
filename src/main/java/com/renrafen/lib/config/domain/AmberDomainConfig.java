package com.renrafen.lib.config.domain;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.config.GlobalLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The in-house domain configuration. The server address comes from a setting: the preference
 * "server" of "amber_domain_config", else the system property "renrafen.server", else a server on
 * this machine's loopback. Each slot defaults to that address; on creation the domain list is asked
 * from {@code <server>/domain/config} ({"domains": [slot0, slot1, ...]}) in the background, and the
 * answer is kept and takes the place of the defaults.
 */
public class AmberDomainConfig implements IDomainConfig {
    public static final String PREFS = "amber_domain_config";
    public static final String KEY_SERVER = "server";
    public static final String PROPERTY_SERVER = "renrafen.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8190";
    private static final String KEY_DOMAIN = "domain_";

    private final String[] mDomains = new String[4];

    public AmberDomainConfig() {
        this(true);
    }

    public AmberDomainConfig(boolean fetch) {
        SharedPreferences prefs = prefs();
        for (int i = 0; i < mDomains.length; i++) {
            mDomains[i] = prefs == null ? null : prefs.getString(KEY_DOMAIN + i, null);
        }
        if (fetch && prefs != null) {
            Thread thread = new Thread(this::fetch, "AmberDomainConfig");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private static SharedPreferences prefs() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The server address setting, without a trailing slash. */
    public static String getServer() {
        SharedPreferences prefs = prefs();
        String server = prefs == null ? null : prefs.getString(KEY_SERVER, null);
        if (server == null || server.isEmpty()) {
            server = System.getProperty(PROPERTY_SERVER, DEFAULT_SERVER);
        }
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    @Override
    public String getDomainUrl(int index) {
        String domain = index >= 0 && index < mDomains.length ? mDomains[index] : null;
        return domain != null ? domain : getServer();
    }

    /** Asks the server for the domain list and applies it; returns false when nothing was applied. */
    public boolean fetch() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(getServer() + "/domain/config").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray domains = new JSONObject(out.toString("UTF-8")).getJSONArray("domains");
            SharedPreferences prefs = prefs();
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            for (int i = 0; i < mDomains.length && i < domains.length(); i++) {
                String url = domains.optString(i, "");
                if (url.isEmpty()) {
                    continue;
                }
                mDomains[i] = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
                if (editor != null) {
                    editor.putString(KEY_DOMAIN + i, mDomains[i]);
                }
            }
            if (editor != null) {
                editor.apply();
            }
            return true;
        } catch (Exception e) {
            GlobalLog.libLog().w("domain config not fetched: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
