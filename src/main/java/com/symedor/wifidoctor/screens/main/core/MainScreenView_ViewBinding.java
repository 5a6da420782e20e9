/*
 * Connects a MainScreenView to its inflated view tree. The constructor finds each required view by
 * id in source, casts it to the field's type and stores it in the target's package-private fields.
 * For each view listed in onViewClicked it also installs a debouncing click listener that forwards
 * to that method. The clickable views are kept in their own fields only so unbind can detach their
 * listeners. unbind then clears every field and listener, and calling it a second time throws.
 */
package com.symedor.wifidoctor.screens.main.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;

public class MainScreenView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state is what marks the bindings as
     * already cleared.
     */
    private MainScreenView target;

    /**
     * These references exist only so unbind can remove the listeners; the target gets its own
     * typed copies.
     */
    private View viewNavigation;
    private View viewAppCenter;
    private View viewConnectedDevices;
    private View viewNetworkDetect;
    private View viewBoost;
    private View viewAdsFree;
    private View viewWifiInfoButton;
    /**
     * llSpeedTest has no matching field in MainScreenView, so it is held only here to carry its
     * click listener.
     */
    private View viewSpeedTest;

    public MainScreenView_ViewBinding(final MainScreenView target, View source) {
        this.target = target;

        // Reused for each clickable view so the same instance can be cast, stored and given a
        // listener.
        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error. castView then fails if the view is not of the
        // requested class.
        view = Utils.findRequiredView(source, R.id.ivNavigation, "field 'ivSettings' and method 'onViewClicked'");
        target.ivSettings = Utils.castView(view, R.id.ivNavigation, "field 'ivSettings'", AppCompatImageView.class);
        viewNavigation = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a
        // double tap does not emit the id twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, whose id MainScreenView then pushes to its click
                // subject.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
        target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
        viewAppCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views outside the OnClick list are found and cast in one step, and they get no listener.
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tvWifiName, "field 'tvWifiName'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvConnectedDevices, "field 'tvConnectedDevices' and method 'onViewClicked'");
        target.tvConnectedDevices = Utils.castView(view, R.id.tvConnectedDevices, "field 'tvConnectedDevices'", AppCompatTextView.class);
        viewConnectedDevices = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDetectSecurity = Utils.findRequiredViewAsType(source, R.id.ivDetectSecurity, "field 'ivDetectSecurity'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.llNetworkDetect, "field 'llNetworkDetect' and method 'onViewClicked'");
        target.llNetworkDetect = Utils.castView(view, R.id.llNetworkDetect, "field 'llNetworkDetect'", LinearLayout.class);
        viewNetworkDetect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBoostApps = Utils.findRequiredViewAsType(source, R.id.ivBoostApps, "field 'ivBoostApps'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.llBoost, "field 'llBoost' and method 'onViewClicked'");
        target.llBoost = Utils.castView(view, R.id.llBoost, "field 'llBoost'", LinearLayout.class);
        viewBoost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottomView = Utils.findRequiredViewAsType(source, R.id.llBottomView, "field 'llBottomView'", LinearLayout.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        target.tvAppsCanBeBoost = Utils.findRequiredViewAsType(source, R.id.tvAppsCanBeBoost, "field 'tvAppsCanBeBoost'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivAdsFree, "field 'ivAdsFree' and method 'onViewClicked'");
        target.ivAdsFree = Utils.castView(view, R.id.ivAdsFree, "field 'ivAdsFree'", AppCompatImageView.class);
        viewAdsFree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWifiInfoButton, "field 'llWifiInfoButton' and method 'onViewClicked'");
        target.llWifiInfoButton = Utils.castView(view, R.id.llWifiInfoButton, "field 'llWifiInfoButton'", LinearLayout.class);
        viewWifiInfoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the method is named in the description because no field is bound for this id.
        view = Utils.findRequiredView(source, R.id.llSpeedTest, "method 'onViewClicked'");
        viewSpeedTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before clearing the field, so the null check and the field resets work
        // on the same reference.
        final MainScreenView target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these resets, any MainScreenView method that uses these fields, such as
        // updateAdsVisibility reading rlAds, would throw NullPointerException.
        target.ivSettings = null;
        target.ivAppCenter = null;
        target.tbMain = null;
        target.tvWifiName = null;
        target.tvConnectedDevices = null;
        target.ivDetectSecurity = null;
        target.llNetworkDetect = null;
        target.ivBoostApps = null;
        target.llBoost = null;
        target.llBottomView = null;
        target.rlAds = null;
        target.tvAppsCanBeBoost = null;
        target.ivAdsFree = null;
        target.llWifiInfoButton = null;

        // Listeners are removed before each reference is dropped, so later clicks no longer reach
        // onViewClicked and the views stop referencing the target.
        viewNavigation.setOnClickListener(null);
        viewNavigation = null;
        viewAppCenter.setOnClickListener(null);
        viewAppCenter = null;
        viewConnectedDevices.setOnClickListener(null);
        viewConnectedDevices = null;
        viewNetworkDetect.setOnClickListener(null);
        viewNetworkDetect = null;
        viewBoost.setOnClickListener(null);
        viewBoost = null;
        viewAdsFree.setOnClickListener(null);
        viewAdsFree = null;
        viewWifiInfoButton.setOnClickListener(null);
        viewWifiInfoButton = null;
        viewSpeedTest.setOnClickListener(null);
        viewSpeedTest = null;
    }
}
