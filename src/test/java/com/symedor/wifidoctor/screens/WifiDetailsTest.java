/*
 * Builds the Wi-Fi details screen under Robolectric on a network named TestNet, lays its list out
 * by hand and checks the header and value of the first row and the value of the sixth row.
 */
package com.symedor.wifidoctor.screens;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiDetailsTest {

    @Test
    public void listsTheConnectionDetails() {
        TestNetwork.wifi("TestNet");
        WifiDetailsActivity activity = Robolectric.buildActivity(WifiDetailsActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // RecyclerView creates and attaches its row views only during layout, so without this
        // measure and layout pass getChildAt would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("SSID", ((TextView) rows.getChildAt(0).findViewById(R.id.tvHeader)).getText().toString());
        // The SSID value keeps its surrounding quotes, the form in which Android's WifiInfo
        // reports a known SSID.
        assertEquals("\"TestNet\"", ((TextView) rows.getChildAt(0).findViewById(R.id.tvDescription)).getText().toString());
        assertEquals(TestNetwork.MAC, ((TextView) rows.getChildAt(5).findViewById(R.id.tvDescription)).getText().toString());
    }
}
