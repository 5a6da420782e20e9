/*
 * Drives the app's start in Robolectric the way a device would. Each pass builds and sets up the
 * activity named by the current intent, runs the main looper for about two seconds and prints what
 * is on screen. It then takes the next intent from the activities that screen started itself. The
 * loop stops when a screen starts nothing or after ten screens, and the last screen is drawn to a
 * PNG.
 */
package com.symedor.wifidoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of starting the app, as the README's start command: opens the manifest's
 * launcher activity, follows each screen the app opens itself, prints each screen's activity and
 * visible texts, and saves the last screen as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchRun {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device always has DHCP details for its Wi-Fi; Robolectric's Wi-Fi shadow starts without.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // The manifest's launcher intent. It is null only if no launcher activity is declared, and
        // then the loop does not run.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Ten passes cap a chain of screens that keep starting one another. Each pass needs the
        // intent started by the previous screen.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            // setup() runs create, start, resume and visible, so the decor view is laid out and
            // has a size to draw. The intent is passed so the screen sees its extras.
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Twenty 100 ms sleeps, each followed by a looper idle, give background threads about
            // two seconds to post results and run those posts on the main thread.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            // Returns and removes the oldest intent the screen started, or null when it started
            // nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Empty texts are left out, so blank labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
