/*
 * Takes one snapshot of the connection with refreshNetworkInfo and shows it as fixed label and
 * value rows in a RecyclerView. The list is not updated while the screen stays open.
 */
package com.symedor.wifidoctor.screens;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.adapter.InformationAdapter;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.model.InformationModel;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.utils.NetworkState;

import java.util.Arrays;

/**
 * Lists the details of the current Wi-Fi connection.
 */
public class WifiDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkState state = new NetworkState(this);
        // Fills the fields read below, so it has to run before the list is built.
        state.refreshNetworkInfo();
        RecyclerView list = findViewById(R.id.rvWifiDetails);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new InformationAdapter(Arrays.asList(
                new InformationModel(getString(R.string.ssid), state.ssid),
                new InformationModel(getString(R.string.bssid), state.bssid),
                new InformationModel(getString(R.string.ip_address), state.ipAddress + "/" + state.prefixLength),
                new InformationModel(getString(R.string.gateway), state.gateway),
                new InformationModel(getString(R.string.netmask), state.netmask),
                new InformationModel(getString(R.string.mac_address), state.macAddress),
                new InformationModel(getString(R.string.link_speed), getString(R.string.link_speed_mbps, state.linkSpeed)),
                new InformationModel(getString(R.string.interface_name), state.interfaceName))));
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_wifi_details;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }
}
