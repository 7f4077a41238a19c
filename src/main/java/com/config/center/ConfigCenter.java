/*
 * Keeps a JSON config made of built-in defaults overlaid with the top-level keys of a server
 * response, read through getConfig by key. The constructor parses the defaults, loads timing prefs
 * and applies any cached response from the app's private file. requestUpdate throttles and then
 * runs fetchConfig on a new thread. fetchConfig downloads the response, caches the raw bytes,
 * transforms them with shiftBytes and applies them. Both the cached and the fetched bytes go
 * through the same shiftBytes step before parsing.
 */
package com.config.center;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import com.ads.mediation.AdContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config Center.
 * Used to dynamic control client behavior.
 */
public class ConfigCenter {
    private static String TAG = "CONFIGCENTER";
    private static String CACHE_FILE = "ccdata.db";
    /**
     * Added to every byte, modulo 256, by shiftBytes before the bytes are parsed as JSON.
     */
    private static int BYTE_SHIFT = 43;
    private JSONObject defaultConfig;
    private JSONObject config;
    private SharedPreferences prefs;
    private String host;
    private long firstLaunchTime;
    private long lastCheckTime;
    private int versionCode;

    public ConfigCenter(Context context, String defaultConfig, String host) {
        try {
            this.defaultConfig = new JSONObject(defaultConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts from a copy of the defaults, so applyResponse overlays never touch defaultConfig.
        this.config = copyJson(this.defaultConfig);
        this.host = host;
        this.loadPrefs(context);

        PackageInfo pi = getPackageInfo(context);
        // -1 is sent as the version when the package info cannot be read.
        this.versionCode = pi != null ? pi.versionCode : -1;

        byte[] buffer = new byte[4096];
        // readFile returns 0 when no cache file exists, so a first run keeps the plain defaults.
        int len = readFile(context, CACHE_FILE, buffer);
        if (len > 0) {
            shiftBytes(buffer, len);
            applyResponse(buffer, len);
        }
    }

    public void fetchConfig(Context context) {
        // Recorded before the request, so a failed fetch still counts as a check and delays the
        // next one by the full interval.
        recordCheckTime();
        StringBuilder urlBuilder = new StringBuilder(String.format("http://%s/cgi-bin/android/useslog", host));

        // test server
        if (AdContext.getInstance().isTestMode()) {
            urlBuilder = new StringBuilder(String.format("http://%s/cgi-bin/config_test/useslog", host));
        }

        // The query carries the package name and the versionCode.
        urlBuilder.append(String.format("?id=%s&v=%d&cv=%s", context.getPackageName(), versionCode, "1.0.9"));

        try {
            URL url = new URL(urlBuilder.toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            try {
                connection.setRequestProperty("Connection", "close");
                BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
                byte[] buffer = new byte[4096];
                // The reply may come in several chunks: read until the buffer is full or it ends.
                int len = 0;
                int n;
                // Reads in a loop because one read may return only part of the reply; at most 4096
                // bytes are kept.
                while (len < buffer.length && (n = bis.read(buffer, len, buffer.length - len)) > 0) {
                    len += n;
                }
                if (len > 0) {
                    // The raw bytes are cached before shiftBytes runs, so the constructor must
                    // apply the same shift after reading the file.
                    this.writeFile(context, CACHE_FILE, buffer, len);
                    this.shiftBytes(buffer, len);
                    // The update listener is notified only when the response actually replaced the
                    // config.
                    if (this.applyResponse(buffer, len)) {
                        if (updateListener != null) {
                            updateListener.onUpdated();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject getConfig(String key) {
        return this.config.optJSONObject(key);
    }

    public JSONObject getDefaultConfig(String key) {
        return this.defaultConfig.optJSONObject(key);
    }

    public boolean requestUpdate(final Context context) {
        if (!AdContext.getInstance().isTestMode()) {
            long now = System.currentTimeMillis();
            // In normal mode the first fetch waits until 60000 ms after the first recorded
            // construction.
            if (now - firstLaunchTime < 60000) { // wait for 1 min for first request
                return false;
            }

            // Later fetches need 4 * 3600 * 1000 = 14,400,000 ms, that is 4 hours, since the last
            // check. Test mode skips both waits.
            if (now - lastCheckTime < 4 * 3600 * 1000) { // wait for 4 hours for second request
                return false;
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchConfig(context);
            }
        }).start();
        // Returns true once the fetch thread is started, not when the fetch succeeds.
        return true;
    }

    private void shiftBytes(byte[] buffer, int len) {
        for (int i = 0; i < len; i++) {
            // For example, a byte of 10 becomes 53. Negative byte values keep the remainder
            // negative, but the cast to byte wraps the sum to the same 8 bits either way.
            buffer[i] = (byte) ((buffer[i] + BYTE_SHIFT) % 256);
        }
    }

    private void writeFile(Context context, String fname, byte[] buffer, int len) {
        try {
            FileOutputStream fos = context.openFileOutput(fname, Context.MODE_PRIVATE);
            fos.write(buffer, 0, len);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int readFile(Context context, String fname, byte[] buffer) {
        int len = 0;
        try {
            FileInputStream fis = context.openFileInput(fname);
            // A single read fills at most the 4096-byte buffer; an empty file returns -1, which
            // the caller's len > 0 check skips.
            len = fis.read(buffer);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return len;
    }

    private boolean applyResponse(byte[] buffer, int len) {
        try {
            JSONObject jsonObject = new JSONObject(new String(buffer, 0, len));
            // A "retcode" of 0 means no change, so the current config stays as it is and false is
            // returned.
            if (jsonObject.has("retcode") && jsonObject.getInt("retcode") == 0) {
                return false; // no update
            }
            // Rebuilt from the defaults on every apply, so keys that disappear from the server
            // response fall back to their default values.
            this.config = copyJson(this.defaultConfig);
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                // The overlay is shallow: a returned top-level object replaces the whole default
                // object under that key.
                this.config.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private JSONObject copyJson(JSONObject jsonObject) {
        JSONObject copy = new JSONObject();
        // Copies only the top level, so nested objects are shared with the source.
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                copy.put(key, jsonObject.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return copy;
    }

    private void loadPrefs(Context context) {
        this.prefs = context.getSharedPreferences("cc_logs", Context.MODE_PRIVATE);
        this.firstLaunchTime = this.prefs.getLong("fi", 0);
        this.lastCheckTime = this.prefs.getLong("lc", 0);
        // The first construction stores the current time as "fi", which starts the one-minute wait
        // in requestUpdate.
        if (this.firstLaunchTime == 0) {
            this.firstLaunchTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong("fi", System.currentTimeMillis());
            editor.commit();
        }
    }

    private void recordCheckTime() {
        this.lastCheckTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("lc", this.lastCheckTime);
        editor.commit();
    }

    public interface UpdateListener {
        void onUpdated();
    }

    private UpdateListener updateListener;

    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
