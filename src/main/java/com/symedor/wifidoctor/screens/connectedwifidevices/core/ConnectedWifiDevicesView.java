/*
 * Inflates the connected-devices layout and binds its widgets into package-visible fields, which
 * the presenter reads and changes directly. Clicks on the navigation and more icons become a
 * stream of view ids. The presenter subscribes to that stream through getClickSubject and decides
 * what each id does.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.utils.AppUtils;
import com.symedor.wifidoctor.utils.view.CustomRecyclerView;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class ConnectedWifiDevicesView {

    /**
     * A PublishSubject emits only to current subscribers, so clicks that happen before the
     * presenter subscribes are lost.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    @BindView(R.id.tvEmptyTitle)
    androidx.appcompat.widget.AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    androidx.appcompat.widget.AppCompatTextView tvEmptyDescription;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.ivMore)
    androidx.appcompat.widget.AppCompatImageView ivMore;
    @BindView(R.id.ivNavigation)
    androidx.appcompat.widget.AppCompatImageView ivNavigation;
    @BindView(R.id.tvToolbarTitle)
    androidx.appcompat.widget.AppCompatTextView tvToolbarTitle;
    @BindView(R.id.rvConnectedDevices)
    CustomRecyclerView rvConnectedDevices;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivNoConnection)
    AppCompatImageView ivNoConnection;
    @BindView(R.id.tvOpenWifi)
    AppCompatTextView tvOpenWifi;
    @BindView(R.id.rlNoConnectionView)
    RelativeLayout rlNoConnectionView;
    private ConnectedWifiDevicesActivity activity;
    private View rootView;

    public ConnectedWifiDevicesView(ConnectedWifiDevicesActivity activity) {
        this.activity = activity;
        // Binding must follow inflation because every field is looked up inside rootView. Until
        // bind runs, every bound field is null.
        rootView = AppUtils.inflateLayoutInFrame(activity, R.layout.activity_connected_wifi_devices);
        ButterKnife.bind(this, rootView);

    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Typed as Observable so callers subscribe to it instead of pushing ids themselves.
     */
    Observable<Integer> getClickSubject() {
        return clickSubject;
    }

    @OnClick({R.id.ivNavigation, R.id.ivMore})
    public void onClick(View view) {
        // Emits the clicked widget's id, for example R.id.ivNavigation, which the presenter maps
        // to an action.
        clickSubject.onNext(view.getId());
    }

    public void onResume() {

    }
}
