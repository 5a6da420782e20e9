/*
 * Owns the network detection layout. The constructor takes the root view that
 * AppUtils.inflateLayoutInFrame returns for activity_network_detect and has ButterKnife fill the
 * annotated fields from it, so the widgets are set once construction ends. Clicks on the
 * navigation icon, the more icon, the Wi-Fi name and the home button arrive at onClick. onClick
 * pushes the clicked view's id into a subject, which getClicks hands out as an Observable so code
 * in this package can subscribe and tell the clicks apart by id.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.utils.AppUtils;
import com.skyfishjy.library.RippleBackground;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class NetworkDetectView {

    /**
     * A PublishSubject replays nothing, so clicks made before anyone subscribes through getClicks
     * are dropped, and each subscriber sees only ids emitted after it subscribed.
     */
    private final PublishSubject<Integer> clicks = PublishSubject.create();
    @BindView(R.id.ivNavigation)
    AppCompatImageView ivNavigation;
    @BindView(R.id.ivMore)
    AppCompatImageView ivMore;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivWifiImage)
    AppCompatImageView ivWifiImage;
    @BindView(R.id.rippleAnimatedBg)
    RippleBackground rippleAnimatedBg;
    @BindView(R.id.tvWifiName)
    AppCompatTextView tvWifiName;
    @BindView(R.id.tvWifiEncrypted)
    AppCompatTextView tvWifiEncrypted;
    @BindView(R.id.tvNetworkConnection)
    AppCompatTextView tvNetworkConnection;
    @BindView(R.id.tvDnsSecurity)
    AppCompatTextView tvDnsSecurity;
    @BindView(R.id.tvSslSecurity)
    AppCompatTextView tvSslSecurity;
    @BindView(R.id.tvArpSecurity)
    AppCompatTextView tvArpSecurity;
    @BindView(R.id.tvSignalStrength)
    AppCompatTextView tvSignalStrength;
    @BindView(R.id.llSecurityChecks)
    LinearLayout llSecurityChecks;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivEncrypted)
    AppCompatImageView ivEncrypted;
    @BindView(R.id.ivNetworkDetection)
    AppCompatImageView ivNetworkDetection;
    @BindView(R.id.ivDnsSecurity)
    AppCompatImageView ivDnsSecurity;
    @BindView(R.id.ivSslSecurity)
    AppCompatImageView ivSslSecurity;
    @BindView(R.id.ivArpSecurity)
    AppCompatImageView ivArpSecurity;
    @BindView(R.id.ivSignalStrength)
    AppCompatImageView ivSignalStrength;
    @BindView(R.id.ivNetworkDetectComplete)
    AppCompatImageView ivNetworkDetectComplete;
    @BindView(R.id.tvConnectedDevices)
    AppCompatTextView tvConnectedDevices;
    @BindView(R.id.tvCheckResult)
    AppCompatTextView tvCheckResult;
    @BindView(R.id.rlResultView)
    RelativeLayout rlResultView;
    @BindView(R.id.rlSimpleView)
    RelativeLayout rlSimpleView;
    @BindView(R.id.cpvWifiEncrypted)
    CircleProgressView cpvWifiEncrypted;
    @BindView(R.id.cpvNetworkConnection)
    CircleProgressView cpvNetworkConnection;
    @BindView(R.id.cpvDnsSecurity)
    CircleProgressView cpvDnsSecurity;
    @BindView(R.id.cpvSslSecurity)
    CircleProgressView cpvSslSecurity;
    @BindView(R.id.cpvArpSecurity)
    CircleProgressView cpvArpSecurity;
    @BindView(R.id.cpvSignalStrength)
    CircleProgressView cpvSignalStrength;
    @BindView(R.id.btnHome)
    AppCompatButton btnHome;
    private NetworkDetectActivity activity;
    private View rootView;

    public NetworkDetectView(NetworkDetectActivity activity) {
        this.activity = activity;
        // The root must exist before ButterKnife.bind, which looks up every @BindView id inside it
        // and throws if one is missing or has another type.
        rootView = AppUtils.inflateLayoutInFrame(activity, R.layout.activity_network_detect);
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }

    public void onResume() {
    }

    /**
     * This is package-private, so only classes in this package can subscribe. The values are view
     * ids such as R.id.btnHome.
     */
    Observable<Integer> getClicks() {
        return clicks;
    }

    @OnClick({R.id.ivNavigation, R.id.ivMore, R.id.tvWifiName, R.id.btnHome})
    public void onClick(View view) {
        // Emits on the thread that delivered the click, which for Android views is the main
        // thread.
        clicks.onNext(view.getId());
    }


}
