/*
 * Drives the settings screen. initialize must run first: it fetches the preferences, decides
 * whether the screen was opened from outside, builds the view, subscribes to its click stream and
 * paints the switch states. onClick routes each click id. The four switch rows flip a boolean
 * preference and repaint all switches; the other rows open screens or dialogs, start the purchase
 * flow or run a store version check. onResume repaints, and dispose ends the click subscription.
 */
package com.symedor.wifidoctor.screens.settings.core;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.AdDataResponse;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.playstore.PlayStoreChecker;
import com.symedor.wifidoctor.screens.advertisement.AdvertisementActivity;
import com.symedor.wifidoctor.screens.license.LicenseActivity;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.privacypolicy.PrivacyPolicyActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;
import com.symedor.wifidoctor.utils.AdBannerBinder;
import com.symedor.wifidoctor.utils.AppConstants;
import com.symedor.wifidoctor.utils.AppUtils;
import com.symedor.wifidoctor.utils.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Settings logic: each switch row toggles the setting its reader uses, the other rows open their
 * screens or dialogs.
 */
public class SettingPresenter {

    private ActivityHolder activityHolder;
    private SettingScreenView view;
    private CompositeDisposable disposables;
    private AppPref appPref;
    private boolean openedFromOutside = false;

    public SettingPresenter(ActivityHolder activityHolder, SettingScreenView view, CompositeDisposable disposables) {
        this.activityHolder = activityHolder;
        this.view = view;
        this.disposables = disposables;
    }

    public void initialize() {
        SettingActivity activity = activityHolder.getActivity();
        appPref = AppPref.getInstance(activity);
        // True when the intent carries a flag_activity extra of any value, or when its intent_id
        // extra equals the from_notification string.
        openedFromOutside = activity.getIntent().hasExtra("flag_activity")
                || activity.getString(R.string.from_notification).equals(activity.getIntent().getStringExtra(activity.getString(R.string.intent_id)));
        view.setupScreen();
        // The subscription is kept in disposables so that dispose can end it.
        disposables.add(view.getClicks().subscribe(this::onClick));
        // appPref must already be set above, because showSettings reads it.
        showSettings();
    }

    public void restoreState(Bundle savedInstanceState) {
        view.restoreState(savedInstanceState);
    }

    public void onResume() {
        showSettings();
    }

    /**
     * Ads consent or the purchase changed: rows that no longer apply are hidden.
     */
    public void onAdsConsentChanged() {
        view.setupScreen();
    }

    private void onClick(Integer id) {
        SettingActivity activity = activityHolder.getActivity();
        switch (id) {
            case R.id.ivNavigation:
                activity.onBackPressed();
                break;
            // The row and checkbox ids share a case, so a tap on either flips the same preference
            // once.
            case R.id.rlRealTimeProtection:
            case R.id.cbRealTimeProtection:
                toggle("real_time_protection", AppConstants.realTimeProtectionDefault);
                break;
            case R.id.rlUninstallReminder:
            case R.id.cbUninstallReminder:
                toggle("uninstall_reminder", AppConstants.uninstallReminderDefault);
                break;
            case R.id.rlSmartLock:
            case R.id.cbSmartLocker:
                toggle("smart_lock", AppConstants.smartLockDefault);
                break;
            case R.id.rlBoostReminder:
            case R.id.cbBoostReminder:
                // The boost reminder defaults to on here, while the other switches take their
                // defaults from AppConstants.
                toggle(AppUtils.BOOST_REMINDER_KEY, true);
                break;
            case R.id.rlInApp:
                // The purchase starts from the listener handed to the dialog; startAdFreePurchase
                // then stores the result and calls the completion callback.
                DialogUtils.showBuyAdFreeDialog(activity, v -> activity.startAdFreePurchase());
                break;
            case R.id.rlAds:
                activity.startActivity(new Intent(activity, AdvertisementActivity.class));
                break;
            case R.id.rlConsent:
                // The activity is passed as the policy callback, so the dialog's policy button
                // calls back into SettingActivity.
                activity.showConsentDialog(activity);
                break;
            case R.id.rlCheckUpdate:
                checkUpdate();
                break;
            case R.id.rlPrivacy:
                onPrivacyPolicy();
                break;
            case R.id.rlLicenses:
                activity.startActivity(new Intent(activity, LicenseActivity.class));
                break;
        }
    }

    private void toggle(String key, boolean defaultValue) {
        // Reads with the same default that is used for display, so the first tap on an unset key
        // flips what was shown; for example, an unset boost reminder shows on and becomes off.
        appPref.setValue(key, !appPref.getValue(key, defaultValue));
        showSettings();
    }

    private void showSettings() {
        show(view.cbRealTimeProtection, view.tvRealTimeProtectionValue, appPref.getValue("real_time_protection", AppConstants.realTimeProtectionDefault));
        show(view.cbUninstallReminder, view.tvUninstallReminderValue, appPref.getValue("uninstall_reminder", AppConstants.uninstallReminderDefault));
        show(view.cbSmartLocker, view.tvSmartValue, appPref.getValue("smart_lock", AppConstants.smartLockDefault));
        // This default must match the one in onClick; otherwise the first tap would seem to do
        // nothing.
        show(view.cbBoostReminder, view.tvBoostReminderValue, appPref.getValue(AppUtils.BOOST_REMINDER_KEY, true));
    }

    private void show(CheckBox checkBox, TextView value, boolean enabled) {
        checkBox.setChecked(enabled);
        value.setText(enabled ? R.string.on : R.string.off);
    }

    /**
     * Shows the update dialog when the store holds a newer version, else offers the store page.
     */
    private void checkUpdate() {
        SettingActivity activity = activityHolder.getActivity();
        try {
            // Looking up this package's info can throw NameNotFoundException, which is caught
            // below. The listener runs on the main thread, where the dialogs can be shown. If the
            // store page cannot be read, the checker never calls back and nothing is shown.
            new PlayStoreChecker(activity).checkVersion(
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0),
                    (packageInfo, versionName, date, isPublish) -> {
                        // isPublish is true only when the store version is newer, comparing the
                        // parts as numbers; for example, 2.10 is newer than 2.9 because 10 is
                        // greater than 9.
                        if (isPublish) {
                            DialogUtils.showAppUpdateDialog(activity, versionName, v -> AppUtils.openPlayStorePage(activity));
                        } else {
                            DialogUtils.showUpdateCheckDialog(activity);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the privacy policy named in the stored ad data.
     */
    public void onPrivacyPolicy() {
        SettingActivity activity = activityHolder.getActivity();
        AdDataResponse data = new Gson().fromJson(AdBannerBinder.readDataFile(activity), AdDataResponse.class);
        // A null result, as Gson gives for empty input, ends the method without opening anything.
        if (data == null) return;
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra("url", data.getPrivacyUrl());
        activity.launchActivity(intent);
    }

    /**
     * Opened from a notification or another screen, back leads home first.
     */
    public void onBackOrFinish() {
        if (openedFromOutside) {
            SettingActivity activity = activityHolder.getActivity();
            // A user who bought ad-free goes to MainActivity, anyone else to StartActivity. A
            // pending purchase counts as not bought, because only REMOVE_ADS_KEY is read.
            boolean isAdsRemoved = appPref.getValue("REMOVE_ADS_KEY", false);
            activity.startActivity(new Intent(activity, isAdsRemoved ? MainActivity.class : StartActivity.class));
        }
    }

    public void dispose() {
        // Ends the click subscription that initialize added; the guard makes repeated calls do
        // nothing.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
