/*
 * Inflates the lock screen layout into a frame through AppUtils, binds its ViewPager with
 * ButterKnife, and exposes the root view and an integer stream that LockPresenter subscribes to.
 * The pager field is package-visible so the presenter can set its adapter directly.
 */
package com.symedor.wifidoctor.screens.lockscreen.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.screens.lockscreen.LockActivity;
import com.symedor.wifidoctor.utils.AppUtils;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class LockScreenView {

    private LockActivity activity;

    @BindView(R.id.pager)
    ViewPager pager;

    private View view;

    /**
     * getSubject returns this typed as Observable, so callers can subscribe to it but not emit.
     */
    private final PublishSubject<Integer> subject = PublishSubject.create();

    public LockScreenView(LockActivity activity) {
        this.activity = activity;
        this.view = AppUtils.inflateLayoutInFrame(activity, R.layout.activity_lock_screen);
        // Binding has to follow inflation, so pager is set before setup runs and before the
        // presenter uses it.
        ButterKnife.bind(this, this.view);
        this.setup();
    }

    public View getView() {
        return view;
    }

    Observable<Integer> getSubject() {
        return subject;
    }

    private void setup() {

    }
}
