/*
 * Drives DisplaySpeedActivity with fake cumulative traffic counters and a main looper that the
 * test advances by hand. traffic() raises the running rx/tx totals and then moves the clock one
 * second. Each reading should therefore show only the bytes added in that second. The first
 * reading needs one extra second, which firstSecond() supplies. The other tests check the
 * connection label for Wi-Fi, each mobile generation and no connection, and where the boost button
 * and back lead.
 */
package com.symedor.wifidoctor.displayspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestClicks;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DisplaySpeedTest {

    /**
     * Running totals, since TrafficStats reports bytes since boot; 3,000,000 then 700 more shows
     * 700 B/s, so the screen shows the difference between readings.
     */
    private int rx;
    private int tx;

    @Before
    public void setUp() {
        TestClicks.enable();
        // Counters are zeroed each test, so a total left by an earlier test in the same sandbox
        // cannot leak into the first difference.
        ShadowTrafficStats.setTotalRxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(0);
    }

    /** The device moves these bytes during the next second. */
    private void traffic(int down, int up) {
        // The compound assignment both keeps the new total in the field and hands that total to
        // the shadow.
        ShadowTrafficStats.setTotalRxBytes(rx += down);
        ShadowTrafficStats.setTotalTxBytes(tx += up);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The first reading comes two seconds after the connection shows, the next each second. */
    private static void firstSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(DisplaySpeedActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DisplaySpeedActivity open(Intent intent) {
        return Robolectric.buildActivity(DisplaySpeedActivity.class, intent).setup().get();
    }

    @Test
    public void mainScreenOpensLiveSpeedsOfTheWifi() {
        TestNetwork.wifi("TestNet");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity is built from the intent MainActivity actually started, so any extras it
        // puts there reach the speed screen as in the app.
        main.findViewById(R.id.llSpeedTest).performClick();
        TestNetwork.idle();
        DisplaySpeedActivity activity = open(shadowOf(main).getNextStartedActivity());
        assertEquals("\"TestNet\"", text(activity, R.id.tvWifiName));
        assertEquals("Boost network", text(activity, R.id.tvNetworkBoost));
        // One second here plus traffic()'s own second makes the two seconds before the first
        // reading.
        firstSecond();
        traffic(3_000_000, 2048);
        // 3,000,000 / 1024 / 1024 is about 2.86, shown as 2, so the value is cut down rather than
        // rounded; 2048 / 1024 gives exactly 2 KB/s.
        assertEquals("2 MB/s", text(activity, R.id.tvDownload));
        assertEquals("2 KB/s", text(activity, R.id.tvUpload));
        traffic(700, 0);
        assertEquals("700 B/s", text(activity, R.id.tvDownload));
        assertEquals("0 B/s", text(activity, R.id.tvUpload));
    }

    @Test
    public void unitsStepUpAbove1024() {
        TestNetwork.wifi("TestNet");
        DisplaySpeedActivity activity = open(null);
        firstSecond();
        traffic(1024, 1025);
        // 1024 bytes stays in B/s while 1025 becomes 1 KB/s, so a unit steps up only above 1024;
        // 1024×1024 stays 1024 KB/s and 1025×1024 becomes 1 MB/s.
        assertEquals("1024 B/s", text(activity, R.id.tvDownload));
        assertEquals("1 KB/s", text(activity, R.id.tvUpload));
        traffic(1024 * 1024, 1025 * 1024);
        assertEquals("1024 KB/s", text(activity, R.id.tvDownload));
        assertEquals("1 MB/s", text(activity, R.id.tvUpload));
    }

    @Test
    public void mobileShowsItsGeneration() {
        TestNetwork.mobile(TelephonyManager.NETWORK_TYPE_EDGE);
        // Each label is read from a newly built activity, so it reflects the mobile type set just
        // before.
        assertEquals("2G", text(open(null), R.id.tvWifiName));
        TestNetwork.mobile(TelephonyManager.NETWORK_TYPE_HSPA);
        assertEquals("3G", text(open(null), R.id.tvWifiName));
        TestNetwork.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("4G", text(open(null), R.id.tvWifiName));
        TestNetwork.mobile(TelephonyManager.NETWORK_TYPE_UNKNOWN);
        assertEquals("Cellular data", text(open(null), R.id.tvWifiName));
    }

    @Test
    public void boostButtonTurnsWifiOnOrOpensBoostAndBackGoesToStart() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off and no network is set, so the button must offer to turn Wi-Fi on
        // rather than boost.
        wifi.setWifiEnabled(false);
        TestNetwork.none();
        // The intent_id extra marks a launch from the notification, which makes back lead to
        // StartActivity instead of just closing.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), DisplaySpeedActivity.class)
                .putExtra("intent_id", "from_notification");
        DisplaySpeedActivity activity = open(fromNotification);
        assertEquals("No internet connection", text(activity, R.id.tvWifiName));
        assertEquals("Open Wi-Fi", text(activity, R.id.tvNetworkBoost));
        activity.findViewById(R.id.tvNetworkBoost).performClick();
        TestNetwork.idle();
        assertTrue(wifi.isWifiEnabled());

        // With a mobile connection, clicking the same activity's button again must start
        // NetworkBoostActivity and finish this screen.
        TestNetwork.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        activity.findViewById(R.id.tvNetworkBoost).performClick();
        TestNetwork.idle();
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkBoostActivity.class.getName(), boost.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        DisplaySpeedActivity again = open(fromNotification);
        // A new instance from the notification intent checks the back path on its own, since the
        // first one is already finishing.
        again.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
