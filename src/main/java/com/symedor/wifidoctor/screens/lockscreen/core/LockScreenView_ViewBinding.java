/*
 * ButterKnife binding that looks up R.id.pager in the inflated view, stores it in
 * LockScreenView.pager, and clears it again on unbind.
 */
package com.symedor.wifidoctor.screens.lockscreen.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;

public class LockScreenView_ViewBinding implements Unbinder {
    private LockScreenView target;

    public LockScreenView_ViewBinding(LockScreenView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a ViewPager, so a
        // successful bind leaves pager set.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    public void unbind() {
        LockScreenView target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.pager = null;
        }
    }
}
