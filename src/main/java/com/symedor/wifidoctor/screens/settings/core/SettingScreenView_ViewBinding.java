/*
 * Wires SettingScreenView to its layout: the constructor looks up thirty-one views in source and
 * stores them in the target's fields. Sixteen of those views also get a debouncing click listener
 * that forwards to target.onViewClicked. Each listened view is kept in clickViews, so unbind can
 * null the fields and then detach every listener. The target's fields hold views only between
 * construction and unbind, and a second unbind throws.
 */
package com.symedor.wifidoctor.screens.settings.core;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the fields of SettingScreenView and routes the clicks of its rows, checkboxes and toolbar
 * icons to onViewClicked; unbind reverses both.
 */
public class SettingScreenView_ViewBinding implements Unbinder {
  /**
   * Read by every click listener at the moment of the click. Set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private SettingScreenView target;

  /**
   * Every view that click gave a listener, in binding order. unbind walks it to remove the
   * listeners and then empties it.
   */
  private final List<View> clickViews = new ArrayList<>();

  public SettingScreenView_ViewBinding(final SettingScreenView target, View source) {
    this.target = target;

    // Each plain lookup throws when the id is missing from source or the view has another type, so
    // a layout change fails here rather than at first use.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    // click runs before castView, so a view whose type check then throws already has its listener.
    // The field only ever receives a view of the expected type.
    target.ivNavigation = Utils.castView(click(source, R.id.ivNavigation), R.id.ivNavigation, "field 'ivNavigation'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivMore = Utils.castView(click(source, R.id.ivMore), R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
    target.rlRealTimeProtection = Utils.castView(click(source, R.id.rlRealTimeProtection), R.id.rlRealTimeProtection, "field 'rlRealTimeProtection'", RelativeLayout.class);
    // The checkbox has its own listener, so a tap on it reaches onViewClicked with the checkbox as
    // the argument rather than the row around it.
    target.cbRealTimeProtection = Utils.castView(click(source, R.id.cbRealTimeProtection), R.id.cbRealTimeProtection, "field 'cbRealTimeProtection'", AppCompatCheckBox.class);
    target.rlUninstallReminder = Utils.castView(click(source, R.id.rlUninstallReminder), R.id.rlUninstallReminder, "field 'rlUninstallReminder'", RelativeLayout.class);
    target.cbUninstallReminder = Utils.castView(click(source, R.id.cbUninstallReminder), R.id.cbUninstallReminder, "field 'cbUninstallReminder'", AppCompatCheckBox.class);
    target.tvUninstallReminderValue = Utils.findRequiredViewAsType(source, R.id.tvUninstallReminderValue, "field 'tvUninstallReminderValue'", AppCompatTextView.class);
    target.rlSmartLock = Utils.castView(click(source, R.id.rlSmartLock), R.id.rlSmartLock, "field 'rlSmartLock'", RelativeLayout.class);
    target.cbSmartLocker = Utils.castView(click(source, R.id.cbSmartLocker), R.id.cbSmartLocker, "field 'cbSmartLocker'", AppCompatCheckBox.class);
    target.tvSmartValue = Utils.findRequiredViewAsType(source, R.id.tvSmartValue, "field 'tvSmartValue'", AppCompatTextView.class);
    target.rlBoostReminder = Utils.castView(click(source, R.id.rlBoostReminder), R.id.rlBoostReminder, "field 'rlBoostReminder'", RelativeLayout.class);
    target.tvBoostReminderValue = Utils.findRequiredViewAsType(source, R.id.tvBoostReminderValue, "field 'tvBoostReminderValue'", AppCompatTextView.class);
    target.cbBoostReminder = Utils.castView(click(source, R.id.cbBoostReminder), R.id.cbBoostReminder, "field 'cbBoostReminder'", AppCompatCheckBox.class);
    target.rlInApp = Utils.castView(click(source, R.id.rlInApp), R.id.rlInApp, "field 'rlInApp'", RelativeLayout.class);
    target.rlAds = Utils.castView(click(source, R.id.rlAds), R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.rlConsent = Utils.castView(click(source, R.id.rlConsent), R.id.rlConsent, "field 'rlConsent'", RelativeLayout.class);
    target.rlCheckUpdate = Utils.castView(click(source, R.id.rlCheckUpdate), R.id.rlCheckUpdate, "field 'rlCheckUpdate'", RelativeLayout.class);
    target.rlPrivacy = Utils.castView(click(source, R.id.rlPrivacy), R.id.rlPrivacy, "field 'rlPrivacy'", RelativeLayout.class);
    target.rlLicenses = Utils.castView(click(source, R.id.rlLicenses), R.id.rlLicenses, "field 'rlLicenses'", RelativeLayout.class);
    target.tvRealTimeProtection = Utils.findRequiredViewAsType(source, R.id.tvRealTimeProtection, "field 'tvRealTimeProtection'", AppCompatTextView.class);
    target.tvUninstallReminder = Utils.findRequiredViewAsType(source, R.id.tvUninstallReminder, "field 'tvUninstallReminder'", AppCompatTextView.class);
    target.tvSmartLock = Utils.findRequiredViewAsType(source, R.id.tvSmartLock, "field 'tvSmartLock'", AppCompatTextView.class);
    target.tvBoostReminder = Utils.findRequiredViewAsType(source, R.id.tvBoostReminder, "field 'tvBoostReminder'", AppCompatTextView.class);
    target.tvInApp = Utils.findRequiredViewAsType(source, R.id.tvInApp, "field 'tvInApp'", AppCompatTextView.class);
    target.tvConsent = Utils.findRequiredViewAsType(source, R.id.tvConsent, "field 'tvConsent'", AppCompatTextView.class);
    target.tvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tvCheckUpdate, "field 'tvCheckUpdate'", AppCompatTextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", AppCompatTextView.class);
    target.tvLicenses = Utils.findRequiredViewAsType(source, R.id.tvLicenses, "field 'tvLicenses'", AppCompatTextView.class);
    target.tvRealTimeProtectionValue = Utils.findRequiredViewAsType(source, R.id.tvRealTimeProtectionValue, "field 'tvRealTimeProtectionValue'", AppCompatTextView.class);
  }

  /**
   * Finds a required clickable view and sends its clicks to onViewClicked.
   */
  private View click(View source, int id) {
    // The message names the handler method, so a missing id reports which binding needed it.
    View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs. Its enabled
    // flag is static, so this holds across all bound views, and two fast taps give one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the field, not the constructor's parameter, and it is read when the click
        // happens. unbind clears it and removes the listeners in the same call.
        target.onViewClicked(v);
      }
    });
    clickViews.add(view);
    return view;
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // views.
    SettingScreenView target = this.target;
    // Any call after the first lands here, because the first call set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMain = null;
    target.ivNavigation = null;
    target.tvToolbarTitle = null;
    target.ivMore = null;
    target.rlRealTimeProtection = null;
    target.cbRealTimeProtection = null;
    target.rlUninstallReminder = null;
    target.cbUninstallReminder = null;
    target.tvUninstallReminderValue = null;
    target.rlSmartLock = null;
    target.cbSmartLocker = null;
    target.tvSmartValue = null;
    target.rlBoostReminder = null;
    target.tvBoostReminderValue = null;
    target.cbBoostReminder = null;
    target.rlInApp = null;
    target.rlAds = null;
    target.rlConsent = null;
    target.rlCheckUpdate = null;
    target.rlPrivacy = null;
    target.rlLicenses = null;
    target.tvRealTimeProtection = null;
    target.tvUninstallReminder = null;
    target.tvSmartLock = null;
    target.tvBoostReminder = null;
    target.tvInApp = null;
    target.tvConsent = null;
    target.tvCheckUpdate = null;
    target.tvPrivacy = null;
    target.tvLicenses = null;
    target.tvRealTimeProtectionValue = null;

    // Listeners are removed after the fields are nulled; once removed, no click can reach
    // onViewClicked on an unbound target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
