/*
 * Inflates the screen's layout, binds its widgets to fields through ButterKnife, and turns clicks
 * on four of them into a stream of view ids. Clicks reach onClick through the generated binding's
 * listeners, onClick pushes the id into a PublishSubject, and code in the same package, such as
 * the presenter, subscribes through getSubject. The constructor does all the setup, so the fields
 * are usable as soon as it returns.
 */
package com.symedor.wifidoctor.screens.transparent.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.utils.AppUtils;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class TransparentView {

    @BindView(R.id.ivInstallCancel)
    AppCompatImageView ivInstallCancel;
    @BindView(R.id.ivInstallAppIcon)
    AppCompatImageView ivInstallAppIcon;
    @BindView(R.id.tvAppName)
    AppCompatTextView tvAppName;
    @BindView(R.id.tvInstallAppDescription)
    AppCompatTextView tvInstallAppDescription;
    @BindView(R.id.ivInstallOk)
    AppCompatTextView ivInstallOk;
    @BindView(R.id.rlAppInstallDialog)
    RelativeLayout rlAppInstallDialog;
    @BindView(R.id.cvInstallUninstall)
    CardView cvInstallUninstall;
    @BindView(R.id.tvAppNameBoostApp)
    AppCompatTextView tvAppNameBoostApp;
    @BindView(R.id.ivBoostAppCancel)
    AppCompatImageView ivBoostAppCancel;
    @BindView(R.id.ivAppIcon1)
    AppCompatImageView ivAppIcon1;
    @BindView(R.id.tvBoostAppName1)
    AppCompatTextView tvBoostAppName1;
    @BindView(R.id.llApp1)
    LinearLayout llApp1;
    @BindView(R.id.ivAppIcon2)
    AppCompatImageView ivAppIcon2;
    @BindView(R.id.tvBoostAppName2)
    AppCompatTextView tvBoostAppName2;
    @BindView(R.id.llApp2)
    LinearLayout llApp2;
    @BindView(R.id.ivAppIcon3)
    AppCompatImageView ivAppIcon3;
    @BindView(R.id.tvBoostAppName3)
    AppCompatTextView tvBoostAppName3;
    @BindView(R.id.llApp3)
    LinearLayout llApp3;
    @BindView(R.id.ivAppIcon4)
    AppCompatImageView ivAppIcon4;
    @BindView(R.id.tvBoostAppName4)
    AppCompatTextView tvBoostAppName4;
    @BindView(R.id.llApp4)
    LinearLayout llApp4;
    @BindView(R.id.btnDialogBoostButtonStyle)
    AppCompatButton btnDialogBoostButtonStyle;
    @BindView(R.id.cvBoostApps)
    CardView cvBoostApps;

    /**
     * A PublishSubject hands each id only to observers subscribed at that moment; clicks made
     * before anyone subscribes are dropped, not replayed.
     */
    private final PublishSubject<Integer> subject = PublishSubject.create();
    private TransparentActivity activity;
    private View rootView;


    public TransparentView(TransparentActivity activity) {
        this.activity = activity;
        rootView = AppUtils.inflateLayoutInFrame(activity, R.layout.activity_transparent);
        // Binding has to follow inflation; it looks up every @BindView id under rootView and fails
        // during construction if one is missing or has the wrong type.
        ButterKnife.bind(this, rootView);
    }

    public void release() {

    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Exposed as Observable so subscribers can listen but cannot emit; it is package-private, so
     * only classes in this package can reach it.
     */
    Observable<Integer> getSubject() {
        return subject;
    }


    @OnClick({R.id.ivInstallCancel, R.id.ivInstallOk, R.id.ivBoostAppCancel, R.id.btnDialogBoostButtonStyle})
    public void onClick(View view) {
       // The id is the only payload, so a subscriber tells the four sources apart by comparing it
       // with their R.id values.
       subject.onNext(view.getId());
    }
}
