package com.symedor.wifidoctor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.screens.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void showsWifiNameAndDeviceCount() throws Exception {
        TestNetwork.wifi("TestNet");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tvWifiName);
        TextView devices = activity.findViewById(R.id.tvConnectedDevices);
        assertEquals("\"TestNet\"", name.getText().toString());
        // The scan reaches at least this device itself.
        TestNetwork.waitFor(() -> devices.getText().toString().matches("[1-9]\\d* devices are sharing this network"));
        assertTrue(devices.getText().toString().matches("[1-9]\\d* devices are sharing this network"));
    }
}
