/*
 * Inflates the boost screen layout into the activity's frame and uses ButterKnife to bind its
 * child views into package-private fields, which other classes in this package can reach. Clicks
 * on the navigation, more and boost icon views are turned into a stream of view ids. A subscriber
 * to getClickSubject tells the three clicks apart by id. The fields are only usable after the
 * constructor's bind call and go back to null if the binding is cleared.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.utils.AppUtils;
import com.symedor.wifidoctor.utils.view.CustomRecyclerView;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class NetworkBoostView {
    private View rootView;
    private NetworkBoostActivity activity;
    /**
     * A PublishSubject only reaches current subscribers, so any click before someone subscribes is
     * dropped. Nothing ever completes or errors it.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();

    public NetworkBoostView(NetworkBoostActivity activity) {
        this.activity = activity;
        // The layout must be inflated before binding, because ButterKnife looks the ids up under
        // rootView.
        rootView = AppUtils.inflateLayoutInFrame(activity, R.layout.activity_network_boost);
        ButterKnife.bind(this, rootView);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Returned as an Observable so callers can subscribe but cannot push ids themselves.
     */
    Observable<Integer> getClickSubject() {
        return clickSubject;
    }

    /**
     * Each field is set by NetworkBoostView_ViewBinding from the view with the matching id, and is
     * cleared to null by its unbind.
     */
    @BindView(R.id.ivNavigation)
    AppCompatImageView ivNavigation;
    @BindView(R.id.ivMore)
    AppCompatImageView ivMore;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rvBoostApps)
    CustomRecyclerView rvBoostApps;
    @BindView(R.id.tvBoostApps)
    AppCompatTextView tvBoostApps;
    @BindView(R.id.ivBoostAppsIcon)
    AppCompatImageView ivBoostAppsIcon;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.rlScanApps)
    RelativeLayout rlScanApps;
    @BindView(R.id.rlAppView)
    RelativeLayout rlAppView;
    @BindView(R.id.tvNetworkBoosted)
    AppCompatTextView tvNetworkBoosted;
    @BindView(R.id.lavBoostCompleteView)
    LottieAnimationView lavBoostCompleteView;
    @BindView(R.id.tvAppsBoosted)
    AppCompatTextView tvAppsBoosted;
    @BindView(R.id.rlBoostCompletedView)
    RelativeLayout rlBoostCompletedView;
    @BindView(R.id.rlApps)
    RelativeLayout rlApps;
    @BindView(R.id.ivBoostAppsIconToBurst)
    AppCompatImageView ivBoostAppsIconToBurst;
    @BindView(R.id.lavScanApps)
    LottieAnimationView lavScanApps;
    @BindView(R.id.ivApp1)
    AppCompatImageView ivApp1;
    @BindView(R.id.ivApp2)
    AppCompatImageView ivApp2;
    @BindView(R.id.ivApp3)
    AppCompatImageView ivApp3;
    @BindView(R.id.ivNoConnection)
    AppCompatImageView ivNoConnection;
    @BindView(R.id.tvOpenWifi)
    AppCompatTextView tvOpenWifi;
    @BindView(R.id.rlNoConnectionView)
    RelativeLayout rlNoConnectionView;

    // Publishes the id of the clicked view to subscribers
    @OnClick({R.id.ivNavigation, R.id.ivMore, R.id.ivBoostAppsIcon})
    public void onClick(View v) {
        // Click callbacks run on the main thread, so subscribers receive ids there. Only the three
        // ids in the annotation can reach this method.
        clickSubject.onNext(v.getId());
    }

}
