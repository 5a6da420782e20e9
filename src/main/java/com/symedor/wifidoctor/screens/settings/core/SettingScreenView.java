/*
 * Builds the settings screen's view layer: it inflates the settings layout into the activity's
 * frame, binds the row and checkbox widgets with ButterKnife, and hides the consent and in-app
 * rows according to stored preference flags. The constructor must run before setupScreen, because
 * the widget fields stay null until ButterKnife binds them. Clicks on the listed widgets are not
 * handled here; each one is pushed as its view ID into a subject that callers subscribe to through
 * getClicks.
 */
package com.symedor.wifidoctor.screens.settings.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SettingScreenView {


    /**
     * Kept so updateVisibility can read preferences through AppPref using this activity.
     */
    private SettingActivity activity;

    public SettingScreenView(SettingActivity settingActivity) {

        this.activity = settingActivity;
        // rootView is the view that AppUtils.inflateLayoutInFrame returns for the settings layout;
        // getRootView hands out this same instance.
        rootView = AppUtils.inflateLayoutInFrame(settingActivity, R.layout.activity_settings);

        // Binding against rootView fills every @BindView field below, so it must come before any
        // method that touches a widget.
        ButterKnife.bind(this, rootView);

    }


    public View getRootView() {
        return rootView;
    }

    /**
     * Call only after construction; it sets the toolbar icon and title, then hides rows.
     */
    protected void setupScreen() {
        setupToolbar();
        updateVisibility();
    }

    /**
     * Each check below only ever sets GONE and never restores VISIBLE, so any one condition is
     * enough to hide a row. For example, with EEA_USER true, REMOVE_ADS_KEY false and
     * IS_FROM_PLAY_STORE false, consent survives the first two checks but is hidden by the last
     * one.
     */
    private void updateVisibility() {
        // Hide the consent option once ads have been removed
        if (AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", false)) {
            rlConsent.setVisibility(View.GONE);
        }

        // The default false means that when the EEA_USER flag has never been stored, the consent
        // row is hidden.
        if (!AppPref.getInstance(activity).getValue("EEA_USER", false)) {
            rlConsent.setVisibility(View.GONE);
        }

        // Hide the in-app purchase option when no billing key is set
        if (TextUtils.isEmpty("PLAY_BILLING_PUBLIC_KEY_PLACEHOLDER"))
            rlInApp.setVisibility(View.GONE);

        // Hide consent and in-app options when ads are removed or the app is not from the Play Store
        if (AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", false)
                || !AppPref.getInstance(activity).getValue("IS_FROM_PLAY_STORE", false)) {
            rlConsent.setVisibility(View.GONE);
            rlInApp.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        ivNavigation.setImageResource(R.drawable.ic_back);
        tvToolbarTitle.setText(R.string.settings);
    }

    @BindView(R.id.tbMain)
     Toolbar tbMain;
    @BindView(R.id.ivNavigation)
     AppCompatImageView ivNavigation;
    @BindView(R.id.tvToolbarTitle)
     AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivMore)
     AppCompatImageView ivMore;
    @BindView(R.id.rlRealTimeProtection)
     RelativeLayout rlRealTimeProtection;
    @BindView(R.id.cbRealTimeProtection)
     AppCompatCheckBox cbRealTimeProtection;
    @BindView(R.id.rlUninstallReminder)
     RelativeLayout rlUninstallReminder;
    @BindView(R.id.cbUninstallReminder)
     AppCompatCheckBox cbUninstallReminder;
    @BindView(R.id.tvUninstallReminderValue)
     AppCompatTextView tvUninstallReminderValue;
    @BindView(R.id.rlSmartLock)
     RelativeLayout rlSmartLock;
    @BindView(R.id.cbSmartLocker)
     AppCompatCheckBox cbSmartLocker;
    @BindView(R.id.tvSmartValue)
     AppCompatTextView tvSmartValue;
    @BindView(R.id.rlBoostReminder)
     RelativeLayout rlBoostReminder;
    @BindView(R.id.tvBoostReminderValue)
     AppCompatTextView tvBoostReminderValue;
    @BindView(R.id.cbBoostReminder)
     AppCompatCheckBox cbBoostReminder;
    @BindView(R.id.rlInApp)
     RelativeLayout rlInApp;
    @BindView(R.id.rlAds)
     RelativeLayout rlAds;
    @BindView(R.id.rlConsent)
     RelativeLayout rlConsent;
    @BindView(R.id.rlCheckUpdate)
     RelativeLayout rlCheckUpdate;
    @BindView(R.id.rlPrivacy)
     RelativeLayout rlPrivacy;
    @BindView(R.id.rlLicenses)
     RelativeLayout rlLicenses;
    private View rootView;
    /**
     * A PublishSubject delivers only to observers already subscribed, so a click made before
     * anyone subscribes to getClicks is lost.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    @BindView(R.id.tvRealTimeProtection)
     AppCompatTextView tvRealTimeProtection;
    @BindView(R.id.tvUninstallReminder)
     AppCompatTextView tvUninstallReminder;
    @BindView(R.id.tvSmartLock)
     AppCompatTextView tvSmartLock;
    @BindView(R.id.tvBoostReminder)
     AppCompatTextView tvBoostReminder;
    @BindView(R.id.tvInApp)
     AppCompatTextView tvInApp;
    @BindView(R.id.tvConsent)
     AppCompatTextView tvConsent;
    @BindView(R.id.tvCheckUpdate)
     AppCompatTextView tvCheckUpdate;
    @BindView(R.id.tvPrivacy)
     AppCompatTextView tvPrivacy;
    @BindView(R.id.tvLicenses)
     AppCompatTextView tvLicenses;
    @BindView(R.id.tvRealTimeProtectionValue)
     AppCompatTextView tvRealTimeProtectionValue;


    /**
     * Typed as Observable so callers can subscribe but cannot push IDs into the subject.
     */
    Observable<Integer> getClicks() {
        return clickSubject;
    }


    /**
     * Both a row and its checkbox are listed, so a tap can arrive as either ID, and subscribers
     * must treat both IDs as the same setting.
     */
    @OnClick({R.id.ivNavigation, R.id.ivMore, R.id.rlRealTimeProtection, R.id.cbRealTimeProtection, R.id.rlUninstallReminder, R.id.cbUninstallReminder, R.id.rlSmartLock, R.id.cbSmartLocker, R.id.rlBoostReminder, R.id.cbBoostReminder, R.id.rlAds, R.id.rlCheckUpdate, R.id.rlInApp, R.id.rlConsent, R.id.rlPrivacy, R.id.rlLicenses})
    void onViewClicked(View view) {
        clickSubject.onNext(view.getId());
    }


    void restoreState(Bundle bundle) {

    }
}
