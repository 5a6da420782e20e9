/*
 * Connects a TransparentView to an inflated view tree: the constructor finds each required id
 * under source, casts it to the field's type, stores it in the target, and gives the four
 * clickable views a listener that calls target.onClick. Those four views are also kept here, so
 * unbind can detach their listeners after the target's fields have been nulled. An instance
 * supports one unbind, because the target field doubles as the flag that says the binding is still
 * live.
 */
package com.symedor.wifidoctor.screens.transparent.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;

public class TransparentView_ViewBinding implements Unbinder {
  private TransparentView target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other three view
   * fields below serve the same purpose.
   */
  private View installCancelView;

  private View installOkView;

  private View boostCancelView;

  private View boostButtonView;

  public TransparentView_ViewBinding(final TransparentView target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split for clickable views because the found view is also needed for its
    // listener; findRequiredView throws if the id is absent, and the description names both the
    // field and the method so the error shows what needed it.
    view = Utils.findRequiredView(source, R.id.ivInstallCancel, "field 'ivInstallCancel' and method 'onClick'");
    target.ivInstallCancel = Utils.castView(view, R.id.ivInstallCancel, "field 'ivInstallCancel'", AppCompatImageView.class);
    installCancelView = view;
    // The debouncing listener swallows a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so onClick can read which of the four ids fired.
        target.onClick(clickedView);
      }
    });
    // For views that need no listener, findRequiredViewAsType does the lookup and the type check
    // in one call and throws on a missing id or a mismatched class.
    target.ivInstallAppIcon = Utils.findRequiredViewAsType(source, R.id.ivInstallAppIcon, "field 'ivInstallAppIcon'", AppCompatImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", AppCompatTextView.class);
    target.tvInstallAppDescription = Utils.findRequiredViewAsType(source, R.id.tvInstallAppDescription, "field 'tvInstallAppDescription'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivInstallOk, "field 'ivInstallOk' and method 'onClick'");
    // Cast to AppCompatTextView to match the field's declared type, so the layout must place a
    // text view at this id.
    target.ivInstallOk = Utils.castView(view, R.id.ivInstallOk, "field 'ivInstallOk'", AppCompatTextView.class);
    installOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlAppInstallDialog = Utils.findRequiredViewAsType(source, R.id.rlAppInstallDialog, "field 'rlAppInstallDialog'", RelativeLayout.class);
    target.cvInstallUninstall = Utils.findRequiredViewAsType(source, R.id.cvInstallUninstall, "field 'cvInstallUninstall'", CardView.class);
    target.tvAppNameBoostApp = Utils.findRequiredViewAsType(source, R.id.tvAppNameBoostApp, "field 'tvAppNameBoostApp'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivBoostAppCancel, "field 'ivBoostAppCancel' and method 'onClick'");
    target.ivBoostAppCancel = Utils.castView(view, R.id.ivBoostAppCancel, "field 'ivBoostAppCancel'", AppCompatImageView.class);
    boostCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivAppIcon1 = Utils.findRequiredViewAsType(source, R.id.ivAppIcon1, "field 'ivAppIcon1'", AppCompatImageView.class);
    target.tvBoostAppName1 = Utils.findRequiredViewAsType(source, R.id.tvBoostAppName1, "field 'tvBoostAppName1'", AppCompatTextView.class);
    target.llApp1 = Utils.findRequiredViewAsType(source, R.id.llApp1, "field 'llApp1'", LinearLayout.class);
    target.ivAppIcon2 = Utils.findRequiredViewAsType(source, R.id.ivAppIcon2, "field 'ivAppIcon2'", AppCompatImageView.class);
    target.tvBoostAppName2 = Utils.findRequiredViewAsType(source, R.id.tvBoostAppName2, "field 'tvBoostAppName2'", AppCompatTextView.class);
    target.llApp2 = Utils.findRequiredViewAsType(source, R.id.llApp2, "field 'llApp2'", LinearLayout.class);
    target.ivAppIcon3 = Utils.findRequiredViewAsType(source, R.id.ivAppIcon3, "field 'ivAppIcon3'", AppCompatImageView.class);
    target.tvBoostAppName3 = Utils.findRequiredViewAsType(source, R.id.tvBoostAppName3, "field 'tvBoostAppName3'", AppCompatTextView.class);
    target.llApp3 = Utils.findRequiredViewAsType(source, R.id.llApp3, "field 'llApp3'", LinearLayout.class);
    target.ivAppIcon4 = Utils.findRequiredViewAsType(source, R.id.ivAppIcon4, "field 'ivAppIcon4'", AppCompatImageView.class);
    target.tvBoostAppName4 = Utils.findRequiredViewAsType(source, R.id.tvBoostAppName4, "field 'tvBoostAppName4'", AppCompatTextView.class);
    target.llApp4 = Utils.findRequiredViewAsType(source, R.id.llApp4, "field 'llApp4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDialogBoostButtonStyle, "field 'btnDialogBoostButtonStyle' and method 'onClick'");
    target.btnDialogBoostButtonStyle = Utils.castView(view, R.id.btnDialogBoostButtonStyle, "field 'btnDialogBoostButtonStyle'", AppCompatButton.class);
    boostButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cvBoostApps = Utils.findRequiredViewAsType(source, R.id.cvBoostApps, "field 'cvBoostApps'", CardView.class);
  }

  @Override
  public void unbind() {
    TransparentView target = this.target;
    // A second unbind finds target already null and throws here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above trips on any later call, even if a step
    // below throws.
    this.target = null;

    target.ivInstallCancel = null;
    target.ivInstallAppIcon = null;
    target.tvAppName = null;
    target.tvInstallAppDescription = null;
    target.ivInstallOk = null;
    target.rlAppInstallDialog = null;
    target.cvInstallUninstall = null;
    target.tvAppNameBoostApp = null;
    target.ivBoostAppCancel = null;
    target.ivAppIcon1 = null;
    target.tvBoostAppName1 = null;
    target.llApp1 = null;
    target.ivAppIcon2 = null;
    target.tvBoostAppName2 = null;
    target.llApp2 = null;
    target.ivAppIcon3 = null;
    target.tvBoostAppName3 = null;
    target.llApp3 = null;
    target.ivAppIcon4 = null;
    target.tvBoostAppName4 = null;
    target.llApp4 = null;
    target.btnDialogBoostButtonStyle = null;
    target.cvBoostApps = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // TransparentView reachable after unbind.
    installCancelView.setOnClickListener(null);
    installCancelView = null;
    installOkView.setOnClickListener(null);
    installOkView = null;
    boostCancelView.setOnClickListener(null);
    boostCancelView = null;
    boostButtonView.setOnClickListener(null);
    boostButtonView = null;
  }
}
