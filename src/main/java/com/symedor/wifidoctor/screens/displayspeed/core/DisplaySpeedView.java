/*
 * Inflates the speed screen layout, binds its widgets with ButterKnife, and turns clicks on the
 * navigation icon, more icon and boost button into a stream of view ids for the presenter to
 * subscribe to.
 */
package com.symedor.wifidoctor.screens.displayspeed.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DisplaySpeedView {

    @BindView(R.id.ivNavigation)
    AppCompatImageView ivNavigation;

    @BindView(R.id.ivMore)
    AppCompatImageView ivMore;

    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;

    @BindView(R.id.tbMain)
    Toolbar tbMain;

    @BindView(R.id.ivConnectionImage)
    AppCompatImageView ivConnectionImage;

    @BindView(R.id.tvWifiName)
    AppCompatTextView tvWifiName;

    @BindView(R.id.tvDownload)
    AppCompatTextView tvDownload;

    @BindView(R.id.tvUpload)
    AppCompatTextView tvUpload;

    @BindView(R.id.llSpeed)
    LinearLayout llSpeed;

    @BindView(R.id.tvNetworkBoost)
    AppCompatTextView tvNetworkBoost;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    private DisplaySpeedActivity activity;
    private View view;

    /**
     * A PublishSubject only delivers to current subscribers, so clicks made before the presenter
     * subscribes are lost.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();

    public DisplaySpeedView(DisplaySpeedActivity activity) {
        this.activity = activity;
        // Binding must follow inflation because ButterKnife looks up each id inside this inflated
        // view.
        view = AppUtils.inflateLayoutInFrame(activity, R.layout.activity_display_speed);
        ButterKnife.bind(this, view);
    }

    public View getView() {
        return view;
    }

    /**
     * Exposed as an Observable so callers can subscribe but cannot push ids themselves.
     */
    Observable<Integer> getClickSubject() {
        return clickSubject;
    }

    @OnClick({R.id.ivNavigation, R.id.ivMore, R.id.tvNetworkBoost})
    public void onClick(View source) {
        // Only the id is sent; the presenter decides what each one means.
        clickSubject.onNext(source.getId());
    }
}
