/*
 * Shows one host as a list row, with an icon chosen from its vendor string, a name label and its
 * IP address, and reports taps on the row to the adapter's shared click stream as the row's
 * position. The adapter creates it with that stream and calls bindHost each time the row is reused
 * for a host.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.utils.AppConstants;
import com.symedor.wifidoctor.utils.AppUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.subjects.PublishSubject;

public class ConnectedDevicesHolder extends RecyclerView.ViewHolder {

    private static final String TAG = ConnectedDevicesHolder.class.getName();
    private Context context;
    private View rootView;
    private PublishSubject<Integer> clickSubject;

    @BindView(R.id.llDevice)
    LinearLayout llDevice;
    @BindView(R.id.ivDeviceIcon)
    CircleImageView ivDeviceIcon;
    @BindView(R.id.tvDeviceName)
    AppCompatTextView tvDeviceName;
    @BindView(R.id.tvDeviceIpAddress)
    AppCompatTextView tvDeviceIpAddress;


    ConnectedDevicesHolder(Context context, View itemView, PublishSubject<Integer> clickSubject) {
        super(itemView);
        this.context=context;
        this.rootView=itemView;
        this.clickSubject = clickSubject;
        // ButterKnife.bind finds the companion ConnectedDevicesHolder_ViewBinding and fills the
        // four @BindView fields from rootView. Those fields stay null until this runs.
        ButterKnife.bind(this, rootView);
    }

    void bindHost(int position, HostBean host) {


        // The listener captures the position given at bind time and is replaced on every rebind,
        // so a recycled row reports its current position.
        itemView.setOnClickListener(view -> this.onItemClick(position, view));
        // The default icon loads first, so a recycled row never keeps a previous host's icon when
        // nicVendor is null or no vendor branch matches.
        Glide.with(context)
                .load(R.drawable.ic_unknown)
                .into(ivDeviceIcon);
        if (host.nicVendor != null) {
            // The substring checks run in order, so a vendor string containing both an Apple and a
            // Google constant gets the Apple icon. A Microsoft match loads the default icon again.
            if (host.nicVendor.contains(AppConstants.appleVendor) || host.nicVendor.contains(AppConstants.appleComputerVendor)) {
                Glide.with(context)
                        .load(R.drawable.ic_apple)
                        .into(ivDeviceIcon);
            } else if (host.nicVendor.contains(AppConstants.googleVendor)) {
                Glide.with(context)
                        .load(R.drawable.ic_android)
                        .into(ivDeviceIcon);
            } else if (host.nicVendor.contains(AppConstants.microsoftVendor)) {
                Glide.with(context)
                        .load(R.drawable.ic_unknown)
                        .into(ivDeviceIcon);
            }
        }

        // hardwareAddress must be non-null. This branch and the next one both show the my_device
        // label, and any other host shows its hostname.
        if (host.hardwareAddress.equalsIgnoreCase(AppUtils.getWlanMacAddress())) {
            tvDeviceName.setText(R.string.my_device);
        } else if (host.hardwareAddress.equalsIgnoreCase("00:00:00:00:00:00")) {
            tvDeviceName.setText(R.string.my_device);
        } else {
            tvDeviceName.setText(host.hostname);
        }

        tvDeviceIpAddress.setText(host.ipAddress);
    }

    private void onItemClick(int position, View view) {
        clickSubject.onNext(position);
    }
}
