/*
 * Robolectric tests of the ad consent flow and the ad-free purchase, checked through stored
 * preferences, settings rows and whether the main screen puts an AdView in its ad slot. Each test
 * first runs the splash screen against a canned consent reply that decides whether the user counts
 * as in the EEA. It then drives the settings screen through clicks and dialog buttons. The
 * preference store is read directly to see what consent or purchase state the screens recorded.
 * The @Before step sets the installer package and reruns the application's start before any screen
 * is built.
 */
package com.symedor.wifidoctor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.TestServer;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.screens.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndPurchaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preference store every assertion reads, obtained for the same application the screens
     * run in.
     */
    private final AppPref pref = AppPref.getInstance(app);

    @Before
    public void installedFromStore() {
        // The application records at start whether the store installed it; the consent and
        // ad-free rows need that.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Runs the application's start a second time so it sees the installer name set just above.
        app.onCreate();
        TestNetwork.none();
    }

    /**
     * Runs the splash screen against a consent reply for the given region and waits until it
     * stores EEA_USER. The wait reads with the opposite default, so it holds only once the screen
     * writes the value; for eeaUser=true the default is false and the condition turns true only
     * when true is stored.
     */
    private void splash(boolean eeaUser) throws Exception {
        TestServer.reply("/consent/privacy-policy", "{\"isEeaUser\":" + eeaUser + ",\"consentMessage\":\"May our partners personalise ads?\"}");
        // Clears any request recorded earlier for this path, so a later look at what was sent sees
        // only this splash's request.
        TestServer.received.remove("/consent/privacy-policy");
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestNetwork.waitFor(() -> pref.getValue("EEA_USER", !eeaUser) == eeaUser);
        assertEquals(eeaUser, pref.getValue("EEA_USER", !eeaUser));
    }

    /** Whether the main screen shows a banner in its ad slot. */
    private boolean mainShowsBanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup slot = main.findViewById(R.id.rlAds);
        // Counts only a visible slot whose single child is an AdView; a hidden or empty slot is no
        // banner.
        return slot.getVisibility() == View.VISIBLE && slot.getChildCount() == 1 && slot.getChildAt(0) instanceof AdView;
    }

    private void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets what the click sets going run before the caller looks at dialogs or preferences.
        TestNetwork.idle();
    }

    @Test
    public void outsideEeaBannersShowWithoutAsking() throws Exception {
        splash(false);
        // The consent request carries the app's package as appKey in its query.
        assertTrue(TestServer.received.get("/consent/privacy-policy").contains("appKey=com.symedor.wifidoctor"));
        assertTrue(pref.getValue("ADS_CONSENT_SET_KEY", false));
        assertTrue(mainShowsBanner());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Outside the EEA the settings screen hides the consent row.
        assertEquals(View.GONE, settings.findViewById(R.id.rlConsent).getVisibility());
    }

    @Test
    public void eeaUserSeesBannersOnlyAfterConsentInSettings() throws Exception {
        splash(true);
        assertFalse(pref.getValue("ADS_CONSENT_SET_KEY", false));
        assertFalse(mainShowsBanner());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rlConsent);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("May our partners personalise ads?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The reply is set and the old record cleared before the positive button is pressed, since
        // pressing it sends the request.
        TestServer.reply("/consent/policy-button", "{\"isError\":false}");
        TestServer.received.remove("/consent/policy-button");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestNetwork.waitFor(() -> pref.getValue("ADS_CONSENT_SET_KEY", false));
        String sent = TestServer.received.get("/consent/policy-button");
        // The sent body is the assertion message, so a failure shows what the app posted.
        assertTrue(sent, sent.contains("\"personalised\":true") && sent.contains("\"appKey\":\"com.symedor.wifidoctor\""));
        assertTrue(mainShowsBanner());
    }

    @Test
    public void adFreePurchaseStaysUnpaidUnlessTheStoreSaysPaid() throws Exception {
        // Outside the EEA consent is already set, so banners show and only the purchase is in
        // play.
        splash(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View inApp = settings.findViewById(R.id.rlInApp);
        assertEquals(View.VISIBLE, inApp.getVisibility());

        // The store answers unpaid: nothing changes.
        buy(settings);
        assertFalse(pref.getValue("REMOVE_ADS_KEY", false));
        assertFalse(pref.getValue("IS_PURCHASE_PENDING", false));
        assertEquals(View.VISIBLE, inApp.getVisibility());
        assertTrue(mainShowsBanner());

        // A pending answer marks the purchase pending but leaves the ad-free flag off.
        BillingClient.setNextResponseForTest(BillingClient.PENDING);
        buy(settings);
        assertFalse(pref.getValue("REMOVE_ADS_KEY", false));
        assertTrue(pref.getValue("IS_PURCHASE_PENDING", false));

        // Only an OK answer stores the ad-free flag, clears pending, hides the purchase row and
        // removes the banner.
        BillingClient.setNextResponseForTest(BillingClient.OK);
        buy(settings);
        assertTrue(pref.getValue("REMOVE_ADS_KEY", false));
        assertFalse(pref.getValue("IS_PURCHASE_PENDING", false));
        assertEquals(View.GONE, inApp.getVisibility());
        assertFalse(mainShowsBanner());
    }

    /**
     * Opens the purchase dialog from its row, presses buy and checks the dialog has closed,
     * whatever the store answered.
     */
    private void buy(SettingActivity settings) {
        click(settings, R.id.rlInApp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvBuy).performClick();
        TestNetwork.idle();
        assertFalse(dialog.isShowing());
    }
}
