package com.symedor.wifidoctor.network;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import com.symedor.wifidoctor.datalayers.storage.Database;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Looks up ARP cache entries by IP and vendor names by the MAC's first six hex digits.
 */
public class MacLookup {

    private static final String TAG = "MacLookup";

    /**
     *
     * @param ip
     *
     *            Queries /proc/net/arp for IP
     *
     * @return The resulting MAC matched successfully, or the constant value
     *         "00:00:00:00:00:00"
     */
    public static String getMacByIp(String ip) {
        // Returned unchanged when ip is null, the ARP file cannot be read, or no line matches.
        String result = "00:00:00:00:00:00";
        BufferedReader reader = null;
        if (ip != null) {
            try {
                // Dots are escaped so they match only literal dots. Only lines with hardware type
                // 0x1 and flags 0x2 match, so an incomplete entry (flags 0x0) never yields a MAC.
                // Group 1 is the hardware address column.
                Pattern p = Pattern.compile(String.format(
                        "^%s\\s+0x1\\s+0x2\\s+([:0-9a-fA-F]+)\\s+\\*\\s+\\w+$", ip.replace(".", "\\.")));
                reader = new BufferedReader(new FileReader("/proc/net/arp"), 8192);
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher matcher = p.matcher(line);
                    if (matcher.matches()) {
                        result = matcher.group(1);
                        // The first matching line wins.
                        break;
                    }
                }
            } catch (IOException ex) {
                // ignored
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                        // ignored
                    }
                }
            }
        }
        return result;
    }

    /**
     *
     * @param mac
     *            : A valid MAC formated like xx:xx:xx:xx:xx:xx (all letters can
     *            be upper or lower case.
     *
     *            Finds out the modem's manufacturer name based on the MAC...
     *
     * @return String representing the name of the manufacturer or null if not
     *         found in the DB
     */
    public static String getVendorName(String mac) throws SQLiteDatabaseCorruptException {
        String result = null;
        try {
            // Strips the extension and gives "oui".
            String dbName = Database.DB_NIC.substring(0, Database.DB_NIC.indexOf("."));
            SQLiteDatabase sqlDatabase = Database.openDb(dbName);
            if (sqlDatabase != null) {
                // The key is the first six hex digits, upper-cased: "00:1a:2b:3c:4d:5e" looks up
                // "001A2B". A null mac, or one with fewer than six hex digits, throws before the
                // query, and neither catch below handles it.
                if (sqlDatabase.isOpen()) {
                    // query DB with first 6 hex digits of MAC
                    Cursor c = sqlDatabase.rawQuery("select vendor from oui where mac=?",
                            new String[] { mac.replace(":", "").substring(0, 6).toUpperCase() });
                    // Only the first row is used if several share the prefix.
                    if (c.moveToFirst()) {
                        result = c.getString(0);
                    }
                    c.close();
                }
                // Runs even when the database was not open, but only when openDb returned one. A
                // null database leaves the result null.
                sqlDatabase.close();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
        return result;
    }

}
