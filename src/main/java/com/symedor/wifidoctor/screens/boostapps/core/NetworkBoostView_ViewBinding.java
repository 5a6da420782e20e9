/*
 * Connects every bound field of a NetworkBoostView to the child of a source view that has the
 * matching id. The construction order follows the field list. The three clickable icons also get
 * debouncing listeners that call target.onClick, and those views are kept so their listeners can
 * be detached later. unbind nulls all the fields and listeners, and may be called only once per
 * binding.
 */
package com.symedor.wifidoctor.screens.boostapps.core;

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

import com.airbnb.lottie.LottieAnimationView;
import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.utils.view.CustomRecyclerView;

public class NetworkBoostView_ViewBinding implements Unbinder {
    /**
     * Becomes null after the first unbind, which is how a second unbind is detected.
     */
    private NetworkBoostView target;

    /**
     * These three references exist only so unbind can remove the click listeners.
     */
    private View navigationView;
    private View moreView;
    private View boostAppsIconView;

    public NetworkBoostView_ViewBinding(final NetworkBoostView target, View source) {
        this.target = target;

        // One local is reused for each clickable view, first to find it and then to attach its
        // listener.
        View view;
        // If no view with this id exists under source, the lookup throws, and the description
        // string names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.ivNavigation, "field 'ivNavigation' and method 'onClick'");
        // If the view found is not an AppCompatImageView, castView throws, with the field name in
        // the message.
        target.ivNavigation = Utils.castView(view, R.id.ivNavigation, "field 'ivNavigation'", AppCompatImageView.class);
        navigationView = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so a quick
        // double tap gives one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This is the same find, cast, keep and listen sequence as for ivNavigation.
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click handler only need findRequiredViewAsType, which finds and casts in
        // one call, and no reference to them is kept.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.rvBoostApps = Utils.findRequiredViewAsType(source, R.id.rvBoostApps, "field 'rvBoostApps'", CustomRecyclerView.class);
        target.tvBoostApps = Utils.findRequiredViewAsType(source, R.id.tvBoostApps, "field 'tvBoostApps'", AppCompatTextView.class);
        // ivBoostAppsIcon is the third and last clickable view. It sits between plain fields
        // because bindings follow the field order.
        view = Utils.findRequiredView(source, R.id.ivBoostAppsIcon, "field 'ivBoostAppsIcon' and method 'onClick'");
        target.ivBoostAppsIcon = Utils.castView(view, R.id.ivBoostAppsIcon, "field 'ivBoostAppsIcon'", AppCompatImageView.class);
        boostAppsIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Each remaining lookup throws if its id is missing or its type differs, so the layout
        // must contain all of these views.
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
        target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
        target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
        target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
        target.rlScanApps = Utils.findRequiredViewAsType(source, R.id.rlScanApps, "field 'rlScanApps'", RelativeLayout.class);
        target.rlAppView = Utils.findRequiredViewAsType(source, R.id.rlAppView, "field 'rlAppView'", RelativeLayout.class);
        target.tvNetworkBoosted = Utils.findRequiredViewAsType(source, R.id.tvNetworkBoosted, "field 'tvNetworkBoosted'", AppCompatTextView.class);
        target.lavBoostCompleteView = Utils.findRequiredViewAsType(source, R.id.lavBoostCompleteView, "field 'lavBoostCompleteView'", LottieAnimationView.class);
        target.tvAppsBoosted = Utils.findRequiredViewAsType(source, R.id.tvAppsBoosted, "field 'tvAppsBoosted'", AppCompatTextView.class);
        target.rlBoostCompletedView = Utils.findRequiredViewAsType(source, R.id.rlBoostCompletedView, "field 'rlBoostCompletedView'", RelativeLayout.class);
        target.rlApps = Utils.findRequiredViewAsType(source, R.id.rlApps, "field 'rlApps'", RelativeLayout.class);
        target.ivBoostAppsIconToBurst = Utils.findRequiredViewAsType(source, R.id.ivBoostAppsIconToBurst, "field 'ivBoostAppsIconToBurst'", AppCompatImageView.class);
        target.lavScanApps = Utils.findRequiredViewAsType(source, R.id.lavScanApps, "field 'lavScanApps'", LottieAnimationView.class);
        // The three app icon slots are bound separately. The count here fixes how many icons the
        // layout offers.
        target.ivApp1 = Utils.findRequiredViewAsType(source, R.id.ivApp1, "field 'ivApp1'", AppCompatImageView.class);
        target.ivApp2 = Utils.findRequiredViewAsType(source, R.id.ivApp2, "field 'ivApp2'", AppCompatImageView.class);
        target.ivApp3 = Utils.findRequiredViewAsType(source, R.id.ivApp3, "field 'ivApp3'", AppCompatImageView.class);
        target.ivNoConnection = Utils.findRequiredViewAsType(source, R.id.ivNoConnection, "field 'ivNoConnection'", AppCompatImageView.class);
        target.tvOpenWifi = Utils.findRequiredViewAsType(source, R.id.tvOpenWifi, "field 'tvOpenWifi'", AppCompatTextView.class);
        target.rlNoConnectionView = Utils.findRequiredViewAsType(source, R.id.rlNoConnectionView, "field 'rlNoConnectionView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be cleared before the work starts,
        // which makes any repeat call hit the guard.
        NetworkBoostView target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the target's hold on the view tree, even if the target object
        // lives on.
        target.ivNavigation = null;
        target.ivMore = null;
        target.tvToolbarTitle = null;
        target.tbMain = null;
        target.rvBoostApps = null;
        target.tvBoostApps = null;
        target.ivBoostAppsIcon = null;
        target.rlAds = null;
        target.ivEmptyImage = null;
        target.pbLoader = null;
        target.tvEmptyTitle = null;
        target.tvEmptyDescription = null;
        target.btnEmpty = null;
        target.llEmptyViewMain = null;
        target.rlScanApps = null;
        target.rlAppView = null;
        target.tvNetworkBoosted = null;
        target.lavBoostCompleteView = null;
        target.tvAppsBoosted = null;
        target.rlBoostCompletedView = null;
        target.rlApps = null;
        target.ivBoostAppsIconToBurst = null;
        target.lavScanApps = null;
        target.ivApp1 = null;
        target.ivApp2 = null;
        target.ivApp3 = null;
        target.ivNoConnection = null;
        target.tvOpenWifi = null;
        target.rlNoConnectionView = null;

        // Each anonymous listener captures target, so removing the listeners cuts the path from
        // the views back to it.
        navigationView.setOnClickListener(null);
        navigationView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        boostAppsIconView.setOnClickListener(null);
        boostAppsIconView = null;
    }
}
