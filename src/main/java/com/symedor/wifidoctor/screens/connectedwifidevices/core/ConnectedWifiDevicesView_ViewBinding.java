/*
 * Connects a ConnectedWifiDevicesView to its inflated layout. The constructor finds each widget by
 * id, casts it to the field's type and stores it on the view object, then attaches listeners to
 * the navigation and more icons that forward to onClick. unbind reverses this by clearing every
 * field and both listeners, so the object no longer references the layout. It can run only once
 * per instance.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.utils.view.CustomRecyclerView;

public class ConnectedWifiDevicesView_ViewBinding implements Unbinder {
  public ConnectedWifiDevicesView_ViewBinding(ConnectedWifiDevicesView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent. A
    // layout without ivNavigation therefore fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivNavigation, "field 'ivNavigation' and method 'onClick'");
    target.ivNavigation = Utils.castView(view, R.id.ivNavigation, "field 'ivNavigation'", androidx.appcompat.widget.AppCompatImageView.class);
    // The view is kept separately so unbind can remove its listener after the target field has
    // been cleared.
    viewNavigation = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the previous click, so a rapid double tap sends one id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", androidx.appcompat.widget.AppCompatImageView.class);
    viewMore = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining widgets only need lookup and cast. A missing id or a view of the wrong type
    // throws here.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", androidx.appcompat.widget.AppCompatTextView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.rvConnectedDevices = Utils.findRequiredViewAsType(source, R.id.rvConnectedDevices, "field 'rvConnectedDevices'", CustomRecyclerView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", androidx.appcompat.widget.AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", androidx.appcompat.widget.AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.ivNoConnection = Utils.findRequiredViewAsType(source, R.id.ivNoConnection, "field 'ivNoConnection'", AppCompatImageView.class);
    target.tvOpenWifi = Utils.findRequiredViewAsType(source, R.id.tvOpenWifi, "field 'tvOpenWifi'", AppCompatTextView.class);
    target.rlNoConnectionView = Utils.findRequiredViewAsType(source, R.id.rlNoConnectionView, "field 'rlNoConnectionView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConnectedWifiDevicesView target = this.target;
    // target also serves as the bound marker, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigation = null;
    target.ivMore = null;
    target.tvToolbarTitle = null;
    target.tbMain = null;
    target.rvConnectedDevices = null;
    target.rlAds = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llEmptyViewMain = null;
    target.ivNoConnection = null;
    target.tvOpenWifi = null;
    target.rlNoConnectionView = null;

    // Listeners are removed through the saved views because the target fields are already null at
    // this point.
    viewNavigation.setOnClickListener(null);
    viewNavigation = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }

  /**
   * Null once unbind has run.
   */
  private ConnectedWifiDevicesView target;
  private View viewNavigation;
  private View viewMore;
}
