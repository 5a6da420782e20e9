/*
 * Robolectric tests of the ads fetched from /app/getAds and of the screens that show them: the
 * stored ads file, the moved-app notice, the advertisement list and the exit screen. ads builds a
 * reply with a chosen number of ads and a changed-status block. request drives the fetch through
 * an ExitActivity's requestServerAds and waits for its callback. Each test sets the canned reply
 * before building a screen, then waits on a visible change, since the fetch completes apart from
 * the test's own calls. Store links are checked through the data of the next started intent.
 */
package com.symedor.wifidoctor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.TestServer;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.DemoActivity;
import com.symedor.wifidoctor.screens.advertisement.AdvertisementActivity;
import com.symedor.wifidoctor.screens.exit.ExitActivity;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.privacypolicy.PrivacyPolicyActivity;
import com.symedor.wifidoctor.utils.AdBannerBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ServerAdsTest {

    /** An ads server reply with count ads named "App 1".., and the changed-status notice. */
    static String ads(int count, boolean statusChanged) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // Ads after the first get a leading comma; count=2 gives two entries named App 1 and
            // App 2 with links ending example.app1 and example.app2.
            list.append(i > 1 ? "," : "").append("{\"appName\":\"App ").append(i)
                    .append("\",\"appLogo\":\"\",\"playStoreUrl\":\"market://details?id=example.app").append(i).append("\"}");
        }
        // The ads sit in a single category under data, beside privacyUrl and changeStatus; a count
        // of 0 gives an empty list.
        return "{\"isError\":false,\"privacyUrl\":\"http://127.0.0.1:18089/privacy\",\"data\":[{\"adsOfThisCategory\":[" + list + "]}],"
                + "\"changeStatus\":{\"isStatusChanged\":" + statusChanged + ",\"description\":\"This app has moved\","
                + "\"buttonText\":\"Get the new app\",\"playStoreUrl\":\"market://details?id=example.moved\",\"appLogo\":\"\"}}";
    }

    /** Asks the ads server as the screens do; true when the ads arrived. */
    static boolean request(String reply) throws Exception {
        TestServer.reply("/app/getAds", reply);
        TestServer.received.remove("/app/getAds");
        ExitActivity any = Robolectric.buildActivity(ExitActivity.class).create().get();
        // One-element arrays let the lambda hand results back; null in loaded means no callback
        // yet, so the wait ends on either outcome.
        Boolean[] loaded = {null};
        boolean[] onMainThread = {false};
        any.requestServerAds(ok -> {
            // Records the callback's thread for the check below.
            onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
            loaded[0] = ok;
        });
        TestNetwork.waitFor(() -> loaded[0] != null);
        assertTrue("the screen is told on the main thread", onMainThread[0]);
        return loaded[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void serverAdsAreStoredAndReported() throws Exception {
        assertTrue(request(ads(4, false)));
        // The fetch sends only the app key as its query.
        assertEquals("?appKey=com.symedor.wifidoctor", TestServer.received.get("/app/getAds"));
        String stored = AdBannerBinder.readDataFile(RuntimeEnvironment.getApplication());
        assertTrue(stored, stored.contains("App 4") && stored.contains("http://127.0.0.1:18089/privacy"));
        // Read with default true, so this passes only if false was stored from the reply's
        // isStatusChanged.
        assertFalse(AppPref.getInstance(RuntimeEnvironment.getApplication()).getValue("isStatusChanged", true));

        // An error reply or an unreadable one reports no ads and keeps the stored ones.
        assertFalse(request("{\"isError\":true}"));
        assertFalse(request(""));
        // Compared with the text saved after the good reply, so neither failure overwrote it.
        assertEquals(stored, AdBannerBinder.readDataFile(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void changedStatusReplacesMainScreenWithNotice() throws Exception {
        TestServer.reply("/app/getAds", ads(2, true));
        TestNetwork.none();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen finishes itself once the reply says the status changed.
        TestNetwork.waitFor(main::isFinishing);
        assertTrue(main.isFinishing());
        Intent intent;
        do {
            // Passes over the permission request the main screen makes first.
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(DemoActivity.class.getName(), intent.getComponent().getClassName());

        // The notice screen is built from the intent the main screen started, so it gets that
        // intent's extras.
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        ViewGroup content = demo.findViewById(android.R.id.content);
        // The notice layout is read by child position: index 1 is the description, index 2 the
        // button.
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertEquals("This app has moved", ((TextView) layout.getChildAt(1)).getText().toString());
        Button button = (Button) layout.getChildAt(2);
        assertEquals("Get the new app", button.getText().toString());
        button.performClick();
        // The button opens the moved app's store URL taken from the reply.
        assertEquals("market://details?id=example.moved", shadowOf(demo).getNextStartedActivity().getDataString());
    }

    @Test
    public void advertisementScreenListsAdsAndOpensTheirStorePage() throws Exception {
        TestServer.reply("/app/getAds", ads(3, false));
        AdvertisementActivity screen = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvAdvertise);
        // Waits until the list has bound all three ads from the reply.
        TestNetwork.waitFor(() -> list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());
        assertEquals("App 2", text(list.getChildAt(1), R.id.tvAdvAppName));

        // Download on the second row first asks for confirmation naming the app; only Yes opens
        // its store link.
        list.getChildAt(1).findViewById(R.id.tvBtnDownLoad).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to open App 2 in the store?", text(dialog.getWindow().getDecorView(), R.id.tvAdvDescription));
        dialog.findViewById(R.id.tvYes).performClick();
        assertEquals("market://details?id=example.app2", shadowOf(screen).getNextStartedActivity().getDataString());

        // The ads-by row opens the privacy URL from the reply, passed as the url extra.
        screen.findViewById(R.id.rlAdsbyAdtorque).performClick();
        TestNetwork.idle();
        assertEquals("http://127.0.0.1:18089/privacy", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

        // The server cannot be read: the list says so.
        TestServer.reply("/app/getAds", "");
        AdvertisementActivity failed = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        TextView title = failed.findViewById(R.id.tvEmptyTitle);
        // contentEquals compares against the CharSequence the TextView holds, so the wait needs no
        // toString.
        TestNetwork.waitFor(() -> "Store Error".contentEquals(title.getText()));
        assertEquals("Store Error", title.getText().toString());
    }

    @Test
    public void exitScreenShowsFourAdsYesNoAndPolicy() throws Exception {
        TestServer.reply("/app/getAds", ads(4, false));
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Nothing stored yet: the screen asks the server and shows the ads once they arrive.
        View adLayout = exit.findViewById(R.id.rlAdLayout);
        TestNetwork.waitFor(() -> adLayout.getVisibility() == View.VISIBLE);
        Set<String> shown = new HashSet<>();
        // The four slots go into a set, so the test holds whatever order the screen puts the ads
        // in.
        for (int id : new int[]{R.id.tvAds1, R.id.tvAds2, R.id.tvAds3, R.id.tvAds4}) {
            shown.add(text(exit.getWindow().getDecorView(), id));
        }
        assertEquals(Set.of("App 1", "App 2", "App 3", "App 4"), shown);

        String third = text(exit.getWindow().getDecorView(), R.id.tvAds3);
        exit.findViewById(R.id.llAds3).performClick();
        TestNetwork.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        // Slot text is "App n", so substring(4) takes n and the expected link ends in the matching
        // number; "App 3" gives example.app3.
        assertEquals("market://details?id=example.app" + third.substring(4), shadowOf(exit).getNextStartedActivity().getDataString());

        // The policy row opens PrivacyPolicyActivity with the stored privacy URL.
        exit.findViewById(R.id.rlPolicy).performClick();
        TestNetwork.idle();
        Intent policy = shadowOf(exit).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18089/privacy", policy.getStringExtra("url"));

        // Both No and Yes finish the exit screen; a fresh screen is built for Yes because the
        // first is already finishing.
        exit.findViewById(R.id.tvNo).performClick();
        TestNetwork.idle();
        assertTrue(exit.isFinishing());
        ExitActivity leave = Robolectric.buildActivity(ExitActivity.class).setup().get();
        leave.findViewById(R.id.tvYes).performClick();
        TestNetwork.idle();
        assertTrue(leave.isFinishing());
    }

    @Test
    public void exitScreenFillsOneRowForTwoAdsAndTwoRowsForFour() throws Exception {
        // Each row gives an ad count, then the expected visibility of the ad layout and of the
        // second row: 1 ad hides the layout, 2 or 3 show one row, 4 show both.
        int[][] rows = {{1, View.GONE, View.GONE}, {2, View.VISIBLE, View.GONE}, {3, View.VISIBLE, View.GONE}, {4, View.VISIBLE, View.VISIBLE}};
        for (int[] row : rows) {
            // The ads are fetched and stored first, so the exit screen is built with them already
            // on hand.
            assertTrue(request(ads(row[0], false)));
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
            String count = row[0] + " ads";
            assertEquals(count, row[1], exit.findViewById(R.id.rlAdLayout).getVisibility());
            // With the layout hidden there are no slots to check.
            if (row[1] == View.GONE) continue;
            assertEquals(count, row[2], exit.findViewById(R.id.llHorizontal2).getVisibility());
            View root = exit.getWindow().getDecorView();
            // The first two slots must hold different ads, so the screen does not show one ad
            // twice.
            assertTrue(count, !text(root, R.id.tvAds1).equals(text(root, R.id.tvAds2)) && text(root, R.id.tvAds2).startsWith("App "));
        }
    }
}
