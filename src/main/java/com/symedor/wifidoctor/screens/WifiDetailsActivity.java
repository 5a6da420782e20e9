package com.symedor.wifidoctor.screens;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
        state.refreshNetworkInfo();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new InformationAdapter(Arrays.asList(
                new InformationModel("SSID", state.ssid),
                new InformationModel("BSSID", state.bssid),
                new InformationModel("IP address", state.ipAddress + "/" + state.prefixLength),
                new InformationModel("Gateway", state.gateway),
                new InformationModel("Netmask", state.netmask),
                new InformationModel("MAC address", state.macAddress),
                new InformationModel("Link speed", state.linkSpeed + " Mbps"),
                new InformationModel("Interface", state.interfaceName))));
        setContentView(list);
    }

    @Override
    protected Integer getLayoutId() {
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }
}
