/*
 * Builds the main screen by inflating activity_main into the activity's frame and binding its
 * views with ButterKnife, then hides the Wi-Fi name when location access is unavailable. Clicks on
 * the annotated views are not handled here; each one is pushed as a view id into a PublishSubject
 * that callers read as an Observable. The two ads methods read AppPref flags to choose between a
 * banner ad and the Wi-Fi info button, hide the ad-free icon, and may open a pending-purchase
 * dialog.
 */
package com.symedor.wifidoctor.screens.main.core;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.utils.AdUtils;
import com.symedor.wifidoctor.utils.AppUtils;
import com.symedor.wifidoctor.utils.DialogUtils;
import com.symedor.wifidoctor.utils.PermissionUtils;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class MainScreenView {
    // Emits the id of every clicked view
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    /**
     * Both location permissions are passed together to PermissionUtils.hasPermissions when
     * deciding whether the Wi-Fi name can stay visible.
     */
    public String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private View rootView;
    private MainActivity activity;
    @BindView(R.id.ivNavigation)
    AppCompatImageView ivSettings;
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvWifiName)
    AppCompatTextView tvWifiName;
    @BindView(R.id.tvConnectedDevices)
    AppCompatTextView tvConnectedDevices;
    @BindView(R.id.ivDetectSecurity)
    AppCompatImageView ivDetectSecurity;
    @BindView(R.id.llNetworkDetect)
    LinearLayout llNetworkDetect;
    @BindView(R.id.ivBoostApps)
    AppCompatImageView ivBoostApps;
    @BindView(R.id.llBoost)
    LinearLayout llBoost;
    @BindView(R.id.llBottomView)
    LinearLayout llBottomView;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvAppsCanBeBoost)
    AppCompatTextView tvAppsCanBeBoost;
    @BindView(R.id.ivAdsFree)
    AppCompatImageView ivAdsFree;
    @BindView(R.id.llWifiInfoButton)
    LinearLayout llWifiInfoButton;


    public MainScreenView(MainActivity activity) {
        this.activity = activity;
        // Binding must come after inflation because ButterKnife looks the views up inside
        // rootView. The visibility check must come after binding because it touches tvWifiName.
        rootView = AppUtils.inflateLayoutInFrame(activity, R.layout.activity_main);
        ButterKnife.bind(this, rootView);
        updateWifiNameVisibility();
    }

    /**
     * tvWifiName is hidden unless the permissions are granted and GPS is on. When both hold, its
     * visibility is left as the layout set it.
     */
    private void updateWifiNameVisibility() {
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            if (AppUtils.isGpsEnabled(activity)) {

            } else {
                tvWifiName.setVisibility(View.GONE);
            }
        } else {
            tvWifiName.setVisibility(View.GONE);
        }
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * Exposing the subject as an Observable lets callers subscribe without being able to emit
     * clicks themselves.
     */
    Observable<Integer> getClickSubject() {
        return clickSubject;
    }

    @OnClick({R.id.ivNavigation, R.id.ivAppCenter, R.id.tvConnectedDevices, R.id.llNetworkDetect,
            R.id.llBoost, R.id.llWifiInfoButton, R.id.ivAdsFree, R.id.llSpeedTest})
    public void onViewClicked(View view) {
        // A PublishSubject delivers only to current subscribers, so a click made before anyone
        // subscribes is lost.
        clickSubject.onNext(view.getId());
    }

    /**
     * If ad consent is stored, a banner is loaded into rlAds and the Wi-Fi info button is hidden.
     * Otherwise the ad container is hidden and the button shown. Every flag defaults to false when
     * absent, so a fresh install takes the no-consent branch.
     */
    public void updateAdsVisibility() {

        if (AppPref.getInstance(activity).getValue("ADS_CONSENT_SET_KEY", false)) {
            AdUtils.loadBannerAd(rlAds, activity);
            llWifiInfoButton.setVisibility(View.GONE);
        } else {
            rlAds.setVisibility(View.GONE);
            llWifiInfoButton.setVisibility(View.VISIBLE);
        }

        // ivAdsFree is hidden when ads were removed or the install is not marked as from the Play
        // Store. Neither method ever makes it visible again, so once hidden it stays hidden for
        // the life of this view.
        if (AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", false)) {
            ivAdsFree.setVisibility(View.GONE);
        }
        if (!AppPref.getInstance(activity).getValue("IS_FROM_PLAY_STORE", false)) {
            ivAdsFree.setVisibility(View.GONE);
        }

        // The pending-purchase dialog opens on every call while the flag stays true.
        checkPurchasePending();
    }

    private void checkPurchasePending() {

        if (AppPref.getInstance(activity).getValue("IS_PURCHASE_PENDING", false)) {
            DialogUtils.showBuyAdFreePendingDialog(activity);
        }

    }

    /**
     * Runs the same flag checks as updateAdsVisibility; only the order of the two setVisibility
     * calls in the no-consent branch differs.
     */
    public void reapplyAdsVisibility() {

        if (AppPref.getInstance(activity).getValue("ADS_CONSENT_SET_KEY", false)) {
            AdUtils.loadBannerAd(rlAds, activity);
            llWifiInfoButton.setVisibility(View.GONE);
        } else {
            llWifiInfoButton.setVisibility(View.VISIBLE);
            rlAds.setVisibility(View.GONE);
        }

        if (AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", false)) {
            ivAdsFree.setVisibility(View.GONE);
        }

        if (!AppPref.getInstance(activity).getValue("IS_FROM_PLAY_STORE", false)) {
            ivAdsFree.setVisibility(View.GONE);
        }

        checkPurchasePending();
    }
}
