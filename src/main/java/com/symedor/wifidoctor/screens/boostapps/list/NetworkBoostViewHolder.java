/*
 * Binds one app row: the checkbox shows the app's isSelected flag and the image shows its icon. A
 * click on the checkbox pushes the row's current adapter position and the box's new checked state
 * into the subject it shares with the adapter.
 */
package com.symedor.wifidoctor.screens.boostapps.list;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.AppInformation;
import io.reactivex.subjects.PublishSubject;

public class NetworkBoostViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivBoostApps)
    AppCompatImageView ivBoostApps;

    @BindView(R.id.cbBoostApps)
    AppCompatCheckBox cbBoostApps;

    private PublishSubject<Pair<Integer, Boolean>> selectionSubject;

    private View rootView;
    private Context context;

    public NetworkBoostViewHolder(Context context, View itemView, PublishSubject<Pair<Integer, Boolean>> selectionSubject) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.selectionSubject = selectionSubject;
        // Fills ivBoostApps and cbBoostApps from itemView, and throws if either id is missing from
        // the layout.
        ButterKnife.bind(this, itemView);
    }

    void bind(int position, AppInformation model) {
        cbBoostApps.setChecked(model.isSelected);
        // This is a click listener, not a change listener, so the setChecked call above, which
        // runs on every rebind, emits nothing.
        cbBoostApps.setOnClickListener(v -> onCheckChanged(v));

        ivBoostApps.setImageDrawable(model.icon);
    }

    private void onCheckChanged(View view) {
        // getAdapterPosition is read at click time rather than taken from the position passed to
        // bind, so the pair gives the row's position at the moment of the click.
        selectionSubject.onNext(new Pair<>(getAdapterPosition(), cbBoostApps.isChecked()));
    }
}
