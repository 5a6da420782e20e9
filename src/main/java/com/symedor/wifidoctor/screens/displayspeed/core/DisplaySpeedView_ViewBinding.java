/*
 * Performs the ButterKnife binding for DisplaySpeedView. It looks up each annotated id in the
 * inflated layout, casts it into the matching target field, and attaches debounced click listeners
 * to the three clickable views that forward to the target's onClick. unbind reverses this: it
 * nulls every field, detaches the listeners and rejects a second call. The constructor must run
 * before the fields are read.
 */
package com.symedor.wifidoctor.screens.displayspeed.core;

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

public class DisplaySpeedView_ViewBinding implements Unbinder {
  private DisplaySpeedView target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the target fields are
   * cleared.
   */
  private View navigationView;

  private View moreView;

  private View networkBoostView;

  public DisplaySpeedView_ViewBinding(DisplaySpeedView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.ivNavigation, "field 'ivNavigation' and method 'onClick'");
    target.ivNavigation = Utils.castView(view, R.id.ivNavigation, "field 'ivNavigation'", AppCompatImageView.class);
    navigationView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.ivConnectionImage = Utils.findRequiredViewAsType(source, R.id.ivConnectionImage, "field 'ivConnectionImage'", AppCompatImageView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tvWifiName, "field 'tvWifiName'", AppCompatTextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", AppCompatTextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", AppCompatTextView.class);
    target.llSpeed = Utils.findRequiredViewAsType(source, R.id.llSpeed, "field 'llSpeed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNetworkBoost, "field 'tvNetworkBoost' and method 'onClick'");
    target.tvNetworkBoost = Utils.castView(view, R.id.tvNetworkBoost, "field 'tvNetworkBoost'", AppCompatTextView.class);
    networkBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DisplaySpeedView target = this.target;
    // Clearing target first makes a second unbind throw instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigation = null;
    target.ivMore = null;
    target.tvToolbarTitle = null;
    target.tbMain = null;
    target.ivConnectionImage = null;
    target.tvWifiName = null;
    target.tvDownload = null;
    target.tvUpload = null;
    target.llSpeed = null;
    target.tvNetworkBoost = null;
    target.rlAds = null;

    // Removing the listeners drops their references to the old target.
    navigationView.setOnClickListener(null);
    navigationView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    networkBoostView.setOnClickListener(null);
    networkBoostView = null;
  }
}
