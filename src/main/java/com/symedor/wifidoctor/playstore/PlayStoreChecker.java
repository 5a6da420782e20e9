package com.symedor.wifidoctor.playstore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Reads the app's store page in the background and reports the published version on the main
 * thread. The page address is the system property wifidoctor.store.url followed by the package
 * name.
 */
public class PlayStoreChecker {

    public interface VersionListener {
        void onVersionChecked(PackageInfo packageInfo, String versionName, String updatedDate, boolean isPublish);
    }

    private final Context context;

    public PlayStoreChecker(Context context) {
        this.context = context;
    }

    /**
     * isPublish is true when the store holds a newer version than the installed one. Nothing is
     * reported when the page cannot be read.
     */
    public void checkVersion(PackageInfo packageInfo, VersionListener listener) {
        String url = System.getProperty("wifidoctor.store.url", "https://play.google.com/store/apps/details?id=")
                + context.getPackageName();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Document page = Jsoup.connect(url).get();
                String version = page.select("[itemprop=softwareVersion]").text().trim();
                String date = page.select("[itemprop=datePublished]").text().trim();
                // Without package info the installed version is empty, so any store version with a
                // nonzero part counts as newer.
                String installed = packageInfo == null ? "" : packageInfo.versionName;
                // An empty version means the page held no version field; that never counts as
                // newer.
                boolean newer = !version.isEmpty() && compareVersions(version, installed) > 0;
                // Posted to the main looper, so the listener runs on the main thread.
                handler.post(() -> listener.onVersionChecked(packageInfo, version, date, newer));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Compares dotted versions part by part as numbers; a missing or non-numeric part counts as 0.
     */
    static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        // For example, 1.10 against 1.9 is positive, 1.2 equals 1.2.0, and 1.2b reads as 1.0.
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int difference = Integer.compare(part(firstParts, i), part(secondParts, i));
            if (difference != 0) return difference;
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
