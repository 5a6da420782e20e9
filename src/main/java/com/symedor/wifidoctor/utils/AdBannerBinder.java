/*
 * Binds a message and a Glide-loaded image into a banner's views, and writes, reads and deletes
 * one text file in the app's data directory, named by AppConstants.dataFileName. The three file
 * methods build the same path, so text stored by writeDataFile is what readDataFile returns until
 * deleteDataFile removes the file. I/O errors are printed and swallowed rather than thrown.
 */
package com.symedor.wifidoctor.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

public class AdBannerBinder {

    public static void loadImageWithText(ImageView imageView, String urlPath, String messageText, TextView tvMessage, Activity activity) {
        // Both views must be non-null or nothing is bound; the activity is passed to Glide
        // unchecked.
        if (tvMessage == null || imageView == null) {
            return;
        }
        tvMessage.setText(messageText);
        try {
            // thumbnail(0.2f) makes Glide show a copy at a fifth of the target size while the full
            // image loads.
            Glide.with(activity).load(urlPath).thumbnail(0.2f).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context context
     * @param data    data
     */
    public static void writeDataFile(Context context, String data) {
        FileWriter writer;
        try {
            // Writes to the app's private data directory. A FileWriter without append replaces any
            // earlier content with data.
            writer = new FileWriter(context.getApplicationInfo().dataDir + "/" + AppConstants.dataFileName);
            writer.write(data);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * @param context context
     * @return file data string
     */
    public static String readDataFile(Context context) {
        // Stays empty when the file is absent or any read fails, so callers cannot tell "no file"
        // from "empty file".
        String data = "";
        File file;
        FileInputStream input;
        try {
            file = new File(context.getApplicationInfo().dataDir + "/" + AppConstants.dataFileName);
            input = new FileInputStream(file);

            // Reads as many bytes as available() reports in one call, then decodes them with the
            // platform default charset.
            byte[] bytes = new byte[input.available()];
            input.read(bytes);
            input.close();
            data = new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * @param context context
     */
    public static void deleteDataFile(Context context) {
        File file = new File(context.getApplicationInfo().dataDir + "/" + AppConstants.dataFileName);
        // A missing file is a no-op, and the result of delete() is not checked.
        if (file.exists()) {
            file.delete();
        }
    }
}
