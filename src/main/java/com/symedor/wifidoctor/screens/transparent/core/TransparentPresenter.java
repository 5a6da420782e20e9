/*
 * Drives a translucent card screen from the extras of the launching intent: it reads the boost,
 * package-added and package-name extras into fields, then shows either a list of up to four
 * network-using apps or an install/uninstall card. Clicks arrive as view ids from the view's
 * subject and are routed to finishing the screen or to starting the boost or network-detect
 * screens. init() must run first, since the card choice reads the fields it fills, and dispose()
 * tears down the disposable container that holds the click subscription.
 */
package com.symedor.wifidoctor.screens.transparent.core;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.AppInformation;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.utils.AppUtils;

import java.util.ArrayList;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class TransparentPresenter {

    public ActivityWrapper activity;

    private TransparentView view;
    private CompositeDisposable disposable;
    private boolean packageAdded = false;
    private String packageName;
    private boolean toBoost;

    public TransparentPresenter(ActivityWrapper activity, TransparentView view, CompositeDisposable disposable) {
        this.activity = activity;
        this.view = view;
        this.disposable = disposable;
    }

    /**
     * Extras are read before showCard() because the card choice depends on toBoost, packageAdded
     * and packageName. With no extras all three keep their defaults (false, false, null), so the
     * uninstall card is shown.
     */
    public void init() {
        readBoostExtra();
        readPackageAddedExtra();
        readPackageNameExtra();
        showCard();
        this.disposable.add(subscribeClicks());
        this.view.release();
    }

    private void readBoostExtra() {
        if (activity.getActivity().getIntent().hasExtra("to_boost")) {
            this.toBoost = activity.getActivity().getIntent().getBooleanExtra("to_boost", false);
        }
    }

    private void showCard() {
        if (this.toBoost) {
            showBoostApps();
        } else {
            if (packageAdded) {
                showInstallCard();
            } else {
                showUninstallCard();
            }
        }
    }

    /**
     * Rows are filled in list order. With six apps only rows 1 to 4 are bound. With two apps only
     * rows 1 and 2 are made visible, while rows 3 and 4 keep their layout visibility. An empty
     * list closes the screen instead of showing an empty card.
     */
    private void showBoostApps() {
        this.view.cvBoostApps.setVisibility(View.VISIBLE);
        this.view.cvInstallUninstall.setVisibility(View.GONE);
        ArrayList<AppInformation> appList = AppUtils.getNetworkAppList();
        if (appList.size() > 0) {
            // At most four apps are shown
            final int shownCount = appList.size() > 4 ? 4 : appList.size();
            for (int i = 0; i < shownCount; i++) {

                // Each index has its own fixed set of row views, so an index past 3 would match no
                // case and bind nothing.
                switch (i) {
                    case 0:
                        bindBoostApp1(appList.get(i));
                        break;
                    case 1:
                        bindBoostApp2(appList.get(i));
                        break;
                    case 2:
                        bindBoostApp3(appList.get(i));
                        break;
                    case 3:
                        bindBoostApp4(appList.get(i));
                        break;
                }
            }
        } else {
            finishActivity();
        }
    }

    private void bindBoostApp1(AppInformation appInformation) {
        this.view.llApp1.setVisibility(View.VISIBLE);
        view.ivAppIcon1.setImageDrawable(appInformation.icon);
        view.tvBoostAppName1.setText(appInformation.label);
    }

    private void bindBoostApp2(AppInformation appInformation) {
        this.view.llApp2.setVisibility(View.VISIBLE);
        view.ivAppIcon2.setImageDrawable(appInformation.icon);
        view.tvBoostAppName2.setText(appInformation.label);
    }

    private void bindBoostApp3(AppInformation appInformation) {
        this.view.llApp3.setVisibility(View.VISIBLE);
        view.ivAppIcon3.setImageDrawable(appInformation.icon);
        view.tvBoostAppName3.setText(appInformation.label);
    }

    private void bindBoostApp4(AppInformation appInformation) {
        this.view.llApp4.setVisibility(View.VISIBLE);
        view.ivAppIcon4.setImageDrawable(appInformation.icon);
        view.tvBoostAppName4.setText(appInformation.label);
    }

    /**
     * The icon and name are made visible before the lookup. If the package name is empty, or
     * AppUtils returns no information for it, they stay visible with the layout's own content and
     * the description is left unchanged.
     */
    private void showInstallCard() {
        this.view.cvInstallUninstall.setVisibility(View.VISIBLE);
        this.view.cvBoostApps.setVisibility(View.GONE);
        this.view.ivInstallAppIcon.setVisibility(View.VISIBLE);
        this.view.tvAppName.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(this.packageName)) {
            AppInformation appInformation = AppUtils.getAppInformation(this.packageName);
            if (appInformation == null) {
                return;
            }
            // A missing icon leaves the current image in place, while the label is still written.
            if (appInformation.icon != null) this.view.ivInstallAppIcon.setImageDrawable(appInformation.icon);
            this.view.tvAppName.setText(appInformation.label);
            this.view.tvInstallAppDescription.setText(this.activity.getActivity().getString(R.string.this_app_will_use_your_internet));
        }
    }

    /**
     * This card hides the icon and name, and its description is set only when a package name was
     * passed.
     */
    private void showUninstallCard() {
        this.view.cvInstallUninstall.setVisibility(View.VISIBLE);
        this.view.cvBoostApps.setVisibility(View.GONE);
        this.view.ivInstallAppIcon.setVisibility(View.GONE);
        this.view.tvAppName.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.packageName)) {
            this.view.tvInstallAppDescription.setText(this.activity.getActivity().getString(R.string.application_uninstalled_description));
        }
    }

    private void readPackageAddedExtra() {
        if (this.activity.getActivity().getIntent().hasExtra("package_added")) {
            this.packageAdded = this.activity.getActivity().getIntent().getBooleanExtra("package_added", false);
        }
    }

    private void readPackageNameExtra() {
        if (this.activity.getActivity().getIntent().hasExtra("package_name")) {
            this.packageName = this.activity.getActivity().getIntent().getStringExtra("package_name");
        }
    }

    private Disposable subscribeClicks() {
        return view.getSubject().subscribe(this::handleClick);
    }

    /**
     * Ids not listed here are ignored. When packageAdded is true the OK button just closes the
     * screen; otherwise it opens network detection.
     */
    private void handleClick(Integer id) throws Exception {
        switch (id) {
            case R.id.btnDialogBoostButtonStyle:
                openBoostApps();
                break;
            case R.id.ivInstallCancel:
            case R.id.ivBoostAppCancel:
                finishActivity();
                break;
            case R.id.ivInstallOk:
                if (this.packageAdded) {
                    finishActivity();
                } else {
                    openNetworkDetect();
                }
                break;
        }
    }


    /**
     * Passes this screen's simple class name under flag_activity. The screen is finished right
     * after starting the boost screen, so it is not left in the back stack.
     */
    private void openBoostApps() {
        Intent boostApps = new Intent(activity.getActivity(), NetworkBoostActivity.class);
        boostApps.putExtra("flag_activity", TransparentActivity.class.getSimpleName());
        activity.getActivity().startActivity(boostApps);
        finishActivity();
    }

    private void openNetworkDetect() {
        Intent networkDetect = new Intent(activity.getActivity(), NetworkDetectActivity.class);
        // NEW_TASK with CLEAR_TASK starts network detection as the root of a fresh task, and this
        // path does not call finish() itself.
        networkDetect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        networkDetect.putExtra("flag_activity", TransparentActivity.class.getSimpleName());
        activity.getActivity().startActivity(networkDetect);
    }

    private void finishActivity() {
        activity.getActivity().finish();
    }

    /**
     * Disposing the container passed to the constructor also ends the click subscription added in
     * init(). The null and isDisposed checks make repeated calls do nothing.
     */
    public void dispose() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }
}
