/*
 * Connects NetworkBoostViewHolder's image and checkbox fields to views in a row layout, and clears
 * them again. The constructor looks up each view by id and checks its class, throwing when a view
 * is missing or has another type. unbind nulls both fields and may run only once.
 */
package com.symedor.wifidoctor.screens.boostapps.list;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;

public class NetworkBoostViewHolder_ViewBinding implements Unbinder {
    private NetworkBoostViewHolder target;

    public NetworkBoostViewHolder_ViewBinding(NetworkBoostViewHolder target, View source) {
        this.target = target;

        target.ivBoostApps = Utils.findRequiredViewAsType(source, R.id.ivBoostApps, "field 'ivBoostApps'", AppCompatImageView.class);
        target.cbBoostApps = Utils.findRequiredViewAsType(source, R.id.cbBoostApps, "field 'cbBoostApps'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        NetworkBoostViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check above.
        this.target = null;

        target.ivBoostApps = null;
        target.cbBoostApps = null;
    }
}
