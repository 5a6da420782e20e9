/*
 * Wires a NetworkDetectView to its layout for ButterKnife. The constructor looks up each widget by
 * id in the source view, casts it to the field's type and stores it on the target. For the four
 * clickable widgets it also keeps the view and sets a listener that forwards to target.onClick.
 * unbind reverses this by clearing the fields and listeners, and it may run only once. The
 * constructor runs when NetworkDetectView calls ButterKnife.bind(this, rootView), so every lookup
 * happens against the layout that exists at that moment.
 */
package com.symedor.wifidoctor.screens.networkdetect.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;
import com.skyfishjy.library.RippleBackground;

public class NetworkDetectView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind sees null and throws.
     */
    private NetworkDetectView target;

    /**
     * The four clickable views are held here so unbind can remove their listeners. unbind nulls
     * the target's fields before it reaches them, so those fields could not be used for that.
     */
    private View navigationView;

    private View moreView;

    private View wifiNameView;

    private View homeView;

    public NetworkDetectView_ViewBinding(final NetworkDetectView target, View source) {
        this.target = target;

        // Reused for each clickable widget: the view is found once, cast into the field, kept in
        // its own member and given a listener.
        View view;
        // findRequiredView throws IllegalStateException naming the field and method when
        // R.id.ivNavigation is absent from source, so a layout change that drops the id fails at
        // bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.ivNavigation, "field 'ivNavigation' and method 'onClick'");
        // castView throws if the found view is not an AppCompatImageView, and uses the description
        // string in its message.
        target.ivNavigation = Utils.castView(view, R.id.ivNavigation, "field 'ivNavigation'", AppCompatImageView.class);
        navigationView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
        // thread, has run, so a quick double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed along so NetworkDetectView.onClick can read its id.
                target.onClick(clicked);
            }
        });
        // Same pattern as ivNavigation. All four listeners call the same onClick, which tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Widgets without click handling use findRequiredViewAsType, which does the lookup and the
        // cast in one step and fails in the same ways.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.ivWifiImage = Utils.findRequiredViewAsType(source, R.id.ivWifiImage, "field 'ivWifiImage'", AppCompatImageView.class);
        // RippleBackground and CircleProgressView come from third-party libraries, and the cast
        // fails if the layout declares a different class for these ids.
        target.rippleAnimatedBg = Utils.findRequiredViewAsType(source, R.id.rippleAnimatedBg, "field 'rippleAnimatedBg'", RippleBackground.class);
        view = Utils.findRequiredView(source, R.id.tvWifiName, "field 'tvWifiName' and method 'onClick'");
        target.tvWifiName = Utils.castView(view, R.id.tvWifiName, "field 'tvWifiName'", AppCompatTextView.class);
        wifiNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvWifiEncrypted = Utils.findRequiredViewAsType(source, R.id.tvWifiEncrypted, "field 'tvWifiEncrypted'", AppCompatTextView.class);
        target.tvNetworkConnection = Utils.findRequiredViewAsType(source, R.id.tvNetworkConnection, "field 'tvNetworkConnection'", AppCompatTextView.class);
        target.tvDnsSecurity = Utils.findRequiredViewAsType(source, R.id.tvDnsSecurity, "field 'tvDnsSecurity'", AppCompatTextView.class);
        target.tvSslSecurity = Utils.findRequiredViewAsType(source, R.id.tvSslSecurity, "field 'tvSslSecurity'", AppCompatTextView.class);
        target.tvArpSecurity = Utils.findRequiredViewAsType(source, R.id.tvArpSecurity, "field 'tvArpSecurity'", AppCompatTextView.class);
        target.tvSignalStrength = Utils.findRequiredViewAsType(source, R.id.tvSignalStrength, "field 'tvSignalStrength'", AppCompatTextView.class);
        target.llSecurityChecks = Utils.findRequiredViewAsType(source, R.id.llSecurityChecks, "field 'llSecurityChecks'", LinearLayout.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        target.ivEncrypted = Utils.findRequiredViewAsType(source, R.id.ivEncrypted, "field 'ivEncrypted'", AppCompatImageView.class);
        target.ivNetworkDetection = Utils.findRequiredViewAsType(source, R.id.ivNetworkDetection, "field 'ivNetworkDetection'", AppCompatImageView.class);
        target.ivDnsSecurity = Utils.findRequiredViewAsType(source, R.id.ivDnsSecurity, "field 'ivDnsSecurity'", AppCompatImageView.class);
        target.ivSslSecurity = Utils.findRequiredViewAsType(source, R.id.ivSslSecurity, "field 'ivSslSecurity'", AppCompatImageView.class);
        target.ivArpSecurity = Utils.findRequiredViewAsType(source, R.id.ivArpSecurity, "field 'ivArpSecurity'", AppCompatImageView.class);
        target.ivSignalStrength = Utils.findRequiredViewAsType(source, R.id.ivSignalStrength, "field 'ivSignalStrength'", AppCompatImageView.class);
        target.ivNetworkDetectComplete = Utils.findRequiredViewAsType(source, R.id.ivNetworkDetectComplete, "field 'ivNetworkDetectComplete'", AppCompatImageView.class);
        target.tvConnectedDevices = Utils.findRequiredViewAsType(source, R.id.tvConnectedDevices, "field 'tvConnectedDevices'", AppCompatTextView.class);
        target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", AppCompatTextView.class);
        target.rlResultView = Utils.findRequiredViewAsType(source, R.id.rlResultView, "field 'rlResultView'", RelativeLayout.class);
        target.rlSimpleView = Utils.findRequiredViewAsType(source, R.id.rlSimpleView, "field 'rlSimpleView'", RelativeLayout.class);
        target.cpvWifiEncrypted = Utils.findRequiredViewAsType(source, R.id.cpvWifiEncrypted, "field 'cpvWifiEncrypted'", CircleProgressView.class);
        target.cpvNetworkConnection = Utils.findRequiredViewAsType(source, R.id.cpvNetworkConnection, "field 'cpvNetworkConnection'", CircleProgressView.class);
        target.cpvDnsSecurity = Utils.findRequiredViewAsType(source, R.id.cpvDnsSecurity, "field 'cpvDnsSecurity'", CircleProgressView.class);
        target.cpvSslSecurity = Utils.findRequiredViewAsType(source, R.id.cpvSslSecurity, "field 'cpvSslSecurity'", CircleProgressView.class);
        target.cpvArpSecurity = Utils.findRequiredViewAsType(source, R.id.cpvArpSecurity, "field 'cpvArpSecurity'", CircleProgressView.class);
        target.cpvSignalStrength = Utils.findRequiredViewAsType(source, R.id.cpvSignalStrength, "field 'cpvSignalStrength'", CircleProgressView.class);
        // btnHome is the last clickable view bound, and unbind removes its listener like the other
        // three.
        view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onClick'");
        target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", AppCompatButton.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a repeated unbind throw
        // instead of clearing twice.
        NetworkDetectView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field on the target, so touching a widget field after unbind throws
        // NullPointerException.
        target.ivNavigation = null;
        target.ivMore = null;
        target.tvToolbarTitle = null;
        target.tbMain = null;
        target.ivWifiImage = null;
        target.rippleAnimatedBg = null;
        target.tvWifiName = null;
        target.tvWifiEncrypted = null;
        target.tvNetworkConnection = null;
        target.tvDnsSecurity = null;
        target.tvSslSecurity = null;
        target.tvArpSecurity = null;
        target.tvSignalStrength = null;
        target.llSecurityChecks = null;
        target.rlAds = null;
        target.ivEncrypted = null;
        target.ivNetworkDetection = null;
        target.ivDnsSecurity = null;
        target.ivSslSecurity = null;
        target.ivArpSecurity = null;
        target.ivSignalStrength = null;
        target.ivNetworkDetectComplete = null;
        target.tvConnectedDevices = null;
        target.tvCheckResult = null;
        target.rlResultView = null;
        target.rlSimpleView = null;
        target.cpvWifiEncrypted = null;
        target.cpvNetworkConnection = null;
        target.cpvDnsSecurity = null;
        target.cpvSslSecurity = null;
        target.cpvArpSecurity = null;
        target.cpvSignalStrength = null;
        target.btnHome = null;

        // Removing the listeners drops the anonymous listeners, which hold the target. After that
        // the views no longer keep the NetworkDetectView reachable.
        navigationView.setOnClickListener(null);
        navigationView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        wifiNameView.setOnClickListener(null);
        wifiNameView = null;
        homeView.setOnClickListener(null);
        homeView = null;
    }
}
