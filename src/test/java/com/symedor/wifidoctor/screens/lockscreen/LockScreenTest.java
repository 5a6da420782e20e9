/*
 * Robolectric tests of the lock screen activity. They cover how the running service opens it on
 * user-present, its three-page pager resting on the middle lock page, and the clock, date and
 * network labels. They also cover the shortcut buttons and the swipe or screen-off paths that
 * store "is_unlocked" as true and end the process. The helpers find a page by which section it
 * shows, read texts, format the current time in the default locale and zone, and drive fake drags.
 * They also trap System.exit with a temporary SecurityManager so the test JVM keeps running.
 */
package com.symedor.wifidoctor.screens.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.skyfishjy.library.RippleBackground;
import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.services.WifiDoctorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start, resume and visible, so its views are
     * inflated and filled when it returns.
     */
    private static LockActivity open() {
        return Robolectric.buildActivity(LockActivity.class).setup().get();
    }

    /** The page of the pager whose own section (clock 0, lock 1, third 2) is shown. */
    private static View page(LockActivity activity, int position) {
        // Position 0, 1 or 2 picks the section id that marks that page. The child order of a
        // ViewPager need not follow page order, so the loop looks for the child whose section is
        // visible instead of using getChildAt(position).
        int section = new int[]{R.id.llView1, R.id.rlLockView, R.id.llView3}[position];
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every page must contain all three section ids, with only its own section visible. A
            // page missing one of them makes getVisibility throw NullPointerException.
            if (pager.getChildAt(i).findViewById(section).getVisibility() == View.VISIBLE) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + position);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String now(String pattern) {
        // ZonedDateTime.now() reads the JVM default time zone at each call, so a later
        // TimeZone.setDefault changes what this returns, as the clock test relies on.
        return ZonedDateTime.now().format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()));
    }

    /** Runs action, which must end the app through System.exit, with the test JVM kept alive. */
    private static void expectExit(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        // System.exit calls checkExit before halting, and throwing there makes exit unwind out of
        // action as a SecurityException. checkPermission is left empty so every other permission
        // check, including the setSecurityManager call in finally, passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            // fail throws AssertionError rather than SecurityException, so the catch below does
            // not swallow it.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // System.exit(0) was called.
        } finally {
            // The previous manager is put back even when the action or the assertion fails,
            // because the security manager is JVM-wide.
            System.setSecurityManager(old);
        }
    }

    private static void swipe(LockActivity activity, float byWidths) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.beginFakeDrag();
        // The drag moves by byWidths times the pager width. A positive value drags toward the page
        // on the left and a negative one toward the page on the right. With 0.8 the drag passes
        // half a page, so endFakeDrag settles on the neighbour.
        pager.fakeDragBy(pager.getWidth() * byWidths);
        pager.endFakeDrag();
    }

    @Test
    public void unlockOpensLockScreenAndSwipeUnlocks() {
        TestNetwork.wifi("Home");
        // The service is started before the broadcast because the test expects the user-present
        // broadcast to lead to a LockActivity start.
        Robolectric.buildService(WifiDoctorService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        TestNetwork.idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), intent.getComponent().getClassName());

        String before = now("hh:mm");
        LockActivity activity = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Three pages with the lock page at index 1, so a swipe in either direction leaves it.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View lock = page(activity, 1);
        assertTrue(Arrays.asList(before, now("hh:mm")).contains(text(lock, R.id.tvTime)));
        assertEquals(now("a"), text(lock, R.id.tvAmPm));
        assertEquals(now("EEEE, d MMMM"), text(lock, R.id.tvDateView));
        assertEquals("\"Home\"", text(lock, R.id.tvWifiName));
        assertTrue(((RippleBackground) lock.findViewById(R.id.rippleAnimatedBg)).isRippleAnimationRunning());
        // The default of true means this passes only if a false value was actually stored while
        // the lock screen opened.
        assertFalse(AppPref.getInstance(app).getValue("is_unlocked", true));

        expectExit(() -> swipe(activity, 0.8f));
        // The default of false means this passes only if the swipe stored true before the process
        // exit was trapped.
        assertTrue(AppPref.getInstance(app).getValue("is_unlocked", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockPageShowsEachNetworkType() {
        // The arrays pair up by index: EDGE shows 2G, HSPA 3G and LTE 4G, while NR gets the
        // generic "Cellular data" label.
        int[] subtypes = {TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR};
        String[] labels = {"2G", "3G", "4G", "Cellular data"};
        for (int i = 0; i < subtypes.length; i++) {
            TestNetwork.mobile(subtypes[i]);
            // A fresh activity is opened for each subtype, so each one reads the network state set
            // just before it.
            View lock = page(open(), 1);
            assertEquals(labels[i], text(lock, R.id.tvWifiName));
            assertEquals(R.drawable.ic_mobile_data_lock, shadowOf(((ImageView) lock.findViewById(R.id.ivWifiImage)).getDrawable()).getCreatedFromResId());
            assertTrue(((RippleBackground) lock.findViewById(R.id.rippleAnimatedBg)).isRippleAnimationRunning());
        }

        TestNetwork.none();
        View lock = page(open(), 1);
        assertEquals("No internet connection", text(lock, R.id.tvWifiName));
        assertEquals(R.drawable.ic_no_internet, shadowOf(((ImageView) lock.findViewById(R.id.ivWifiImage)).getDrawable()).getCreatedFromResId());
        // With no connection the ripple animation is stopped, unlike the Wi-Fi and mobile cases.
        assertFalse(((RippleBackground) lock.findViewById(R.id.rippleAnimatedBg)).isRippleAnimationRunning());

        TestNetwork.wifi("Home");
        lock = page(open(), 1);
        assertEquals(R.drawable.ic_wifi_lock, shadowOf(((ImageView) lock.findViewById(R.id.ivWifiImage)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shortcutsOpenSettingsDevicesAndBoost() {
        TestNetwork.wifi("Home");
        View lock = page(open(), 1);
        // views and screens pair up by index: settings icon to SettingActivity, detect devices to
        // ConnectedWifiDevicesActivity, boost apps to NetworkBoostActivity.
        int[] views = {R.id.ivSettings, R.id.tvDetectDevices, R.id.tvBoostApps};
        Class<?>[] screens = {SettingActivity.class, ConnectedWifiDevicesActivity.class, NetworkBoostActivity.class};
        for (int i = 0; i < views.length; i++) {
            lock.findViewById(views[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each shortcut tags its intent with "flag_activity" set to "LockActivity".
            assertEquals("LockActivity", intent.getStringExtra("flag_activity"));
        }
    }

    @Test
    public void clockOnShownPageFollowsTheTime() {
        // The default time zone is JVM-global, so it is saved here and restored in finally for
        // later tests.
        TimeZone old = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            View lock = page(open(), 1);
            // The device moves to a time zone 5:45 ahead; the clock shows it within 30 seconds.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"));
            String before = now("hh:mm");
            // This advances the paused main looper by 30 seconds and runs the clock updates
            // scheduled in that span. Either minute is accepted because wall time may cross a
            // minute boundary meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertTrue(Arrays.asList(before, now("hh:mm")).contains(text(lock, R.id.tvTime)));
        } finally {
            TimeZone.setDefault(old);
        }
    }

    @Test
    public void backKeepsLockedWhileScreenOffAndRightSwipeUnlock() {
        AppPref pref = AppPref.getInstance(app);
        ActivityController<LockActivity> first = Robolectric.buildActivity(LockActivity.class).setup();
        // While the screen is locked, back does not finish the activity and "is_unlocked" stays
        // stored as false.
        first.get().onBackPressed();
        assertFalse(first.get().isFinishing());
        assertFalse(pref.getValue("is_unlocked", true));

        // A screen-off broadcast unlocks the app, finishes the activity and exits the process.
        expectExit(() -> {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            TestNetwork.idle();
        });
        assertTrue(pref.getValue("is_unlocked", false));
        assertTrue(first.get().isFinishing());
        first.destroy();

        LockActivity second = open();
        // Opening a new lock screen stores false again, which the default of true makes visible.
        assertFalse(pref.getValue("is_unlocked", true));
        // A negative drag heads for the right-hand page and also unlocks.
        expectExit(() -> swipe(second, -0.8f));
        assertTrue(pref.getValue("is_unlocked", false));
    }
}
