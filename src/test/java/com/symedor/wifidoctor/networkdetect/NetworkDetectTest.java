/*
 * Tests the security-check screen, whose ripple never stops, so Choreographer frames are paused
 * and advance() alone moves the clock. Each of the six checks shows its progress circle for two
 * seconds and then its result icon, in a fixed order. After the last one the result panel appears
 * and nothing more is scheduled. Saved Wi-Fi configurations decide the encryption check and the
 * DHCP DNS address decides the DNS check. The remaining tests cover Wi-Fi switched off and where
 * the back button leads.
 */
package com.symedor.wifidoctor.networkdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestClicks;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetworkDetectTest {

    @Before
    public void setUp() {
        // The ripple animates for ever; with frames paused only the test moves the clock, and
        // posted work waits for the next frame, so tests advance rather than idle.
        ShadowChoreographer.setPaused(true);
        TestClicks.enable();
    }

    @After
    public void tearDown() {
        // Frames run again for the tests that follow in this sandbox.
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Every helper goes through the application's WifiManager, so networks saved and DHCP data set
     * here are what the activity reads.
     */
    private static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** Saves two networks; TestNet, the second, gets network id 1 as TestNetwork's connection has. */
    private static void saveTestNet(int keyManagement) {
        for (String ssid : new String[]{"Other", "TestNet"}) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            // The key-management bit is what the encryption check sees: WPA_PSK lets it pass and
            // NONE makes it fail in the tests below.
            config.allowedKeyManagement.set(keyManagement);
            wifi().addNetwork(config);
        }
    }

    /** Moves the clock 100 ms at a time, so each timer step runs in its turn. */
    private static void advance(long ms) {
        // The time is rounded up to whole 100 ms steps: advance(2000) takes 20 steps, and
        // advance(150) takes two, moving 200 ms.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static int icon(NetworkDetectActivity activity, int id) {
        // The shadow records which drawable resource the ImageView was given, so results are
        // compared by resource id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(NetworkDetectActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void runsSixChecksOneAfterAnotherAndShowsPassed() {
        saveTestNet(WifiConfiguration.KeyMgmt.WPA_PSK);
        TestNetwork.wifi("TestNet");
        NetworkDetectActivity activity = Robolectric.buildActivity(NetworkDetectActivity.class).setup().get();
        // The first 100 ms lets the work posted on start run, since with frames paused nothing
        // runs until the clock moves.
        advance(100);
        assertEquals("\"TestNet\"", text(activity, R.id.tvWifiName));
        int[] circles = {R.id.cpvWifiEncrypted, R.id.cpvSslSecurity, R.id.cpvNetworkConnection,
                R.id.cpvArpSecurity, R.id.cpvDnsSecurity, R.id.cpvSignalStrength};
        int[] results = {R.id.ivEncrypted, R.id.ivSslSecurity, R.id.ivNetworkDetection,
                R.id.ivArpSecurity, R.id.ivDnsSecurity, R.id.ivSignalStrength};
        // Each check takes 4000 ms: at 2000 ms only its circle shows, at 4000 ms its icon; so all
        // six finish at 100 + 6×4000 = 24,100 ms.
        for (int step = 0; step < 6; step++) {
            advance(2000);
            assertEquals(View.VISIBLE, activity.findViewById(circles[step]).getVisibility());
            assertEquals(View.GONE, activity.findViewById(results[step]).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.rlResultView).getVisibility());
            advance(2000);
            assertEquals(View.GONE, activity.findViewById(circles[step]).getVisibility());
            assertEquals(R.drawable.ic_done, icon(activity, results[step]));
        }
        // The extra 100 ms, reaching 24,200 ms, is when the result panel must show.
        advance(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlResultView).getVisibility());
        assertEquals("All safety checks passed", text(activity, R.id.tvCheckResult));
        // The check stops there: nothing more is scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void openNetworkAndBadDnsFailTheirChecks() {
        saveTestNet(WifiConfiguration.KeyMgmt.NONE);
        TestNetwork.wifi("TestNet");
        // DNS 85.255.112.10, a known bad range, stored first byte lowest as Android's DhcpInfo does.
        DhcpInfo dhcp = wifi().getDhcpInfo();
        // The first octet goes into the lowest byte and the last into the top byte; 10 << 24 still
        // fits in a positive int.
        dhcp.dns1 = 85 | 255 << 8 | 112 << 16 | 10 << 24;
        shadowOf(wifi()).setDhcpInfo(dhcp);
        NetworkDetectActivity activity = Robolectric.buildActivity(NetworkDetectActivity.class).setup().get();
        // 25,000 ms covers the 24,200 ms the full run needed in the test above.
        advance(25_000);
        assertEquals(R.drawable.ic_check_failed, icon(activity, R.id.ivEncrypted));
        assertEquals(R.drawable.ic_check_failed, icon(activity, R.id.ivDnsSecurity));
        // Signal strength still passes, so a failure marks only its own check, while the summary
        // reports that some failed.
        assertEquals(R.drawable.ic_done, icon(activity, R.id.ivSignalStrength));
        assertEquals("Some safety checks failed", text(activity, R.id.tvCheckResult));
    }

    @Test
    public void offWifiShowsOpenWifiAndTappingTheNameTurnsWifiOn() {
        wifi().setWifiEnabled(false);
        TestNetwork.none();
        NetworkDetectActivity activity = Robolectric.buildActivity(NetworkDetectActivity.class).setup().get();
        advance(100);
        assertEquals("Open Wi-Fi", text(activity, R.id.tvWifiName));
        // Off Wi-Fi the checks panel is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llSecurityChecks).getVisibility());
        // While the name reads Open Wi-Fi, tapping it is what turns Wi-Fi on.
        activity.findViewById(R.id.tvWifiName).performClick();
        advance(100);
        assertTrue(wifi().isWifiEnabled());
    }

    @Test
    public void backGoesToStartOnlyWhenOpenedFromANotification() {
        TestNetwork.none();
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), NetworkDetectActivity.class)
                .putExtra("intent_id", "from_notification");
        NetworkDetectActivity opened = Robolectric.buildActivity(NetworkDetectActivity.class, fromNotification).setup().get();
        // With the notification extra, the navigation icon starts StartActivity and also finishes
        // this screen.
        opened.findViewById(R.id.ivNavigation).performClick();
        advance(100);
        assertEquals(StartActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        assertTrue(opened.isFinishing());

        NetworkDetectActivity plain = Robolectric.buildActivity(NetworkDetectActivity.class).setup().get();
        // Without the extra, back only finishes; no activity is started.
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
