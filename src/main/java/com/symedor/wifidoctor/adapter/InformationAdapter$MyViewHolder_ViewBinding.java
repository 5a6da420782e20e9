/*
 * Binds a view holder's header and description text fields to the views with those ids inside the
 * item view, and sets both back to null on unbind. The binding keeps its holder so that unbinding
 * can happen exactly once.
 */
package com.symedor.wifidoctor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;

public class InformationAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private InformationAdapter.MyViewHolder target;

    public InformationAdapter$MyViewHolder_ViewBinding(InformationAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        InformationAdapter.MyViewHolder target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeader = null;
        target.tvDescription = null;
    }
}
