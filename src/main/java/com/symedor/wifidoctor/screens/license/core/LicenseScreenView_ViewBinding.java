/*
 * Connects LicenseScreenView's fields to views found in a source view and routes ivNavigation
 * clicks to its onClick. unbind clears all of this again.
 */
package com.symedor.wifidoctor.screens.license.core;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;

public class LicenseScreenView_ViewBinding implements Unbinder {
  private LicenseScreenView target;

  private View navigationView;

  public LicenseScreenView_ViewBinding(LicenseScreenView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up here at bind time.
    target.wvAll = Utils.findRequiredViewAsType(source, R.id.wvAll, "field 'wvAll'", WebView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.ivNavigation, "field 'ivNavigation' and method 'onClick'");
    target.ivNavigation = Utils.castView(view, R.id.ivNavigation, "field 'ivNavigation'", AppCompatImageView.class);
    navigationView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, which limits a quick double tap to one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LicenseScreenView target = this.target;
    // A second unbind throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvAll = null;
    target.tvToolbarTitle = null;
    target.tbMain = null;
    target.ivNavigation = null;

    navigationView.setOnClickListener(null);
    navigationView = null;
  }
}
