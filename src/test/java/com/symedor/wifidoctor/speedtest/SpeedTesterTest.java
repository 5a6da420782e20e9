package com.symedor.wifidoctor.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symedor.wifidoctor.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Runs in the Robolectric sandbox too, so that it shares the one TestServer of the other tests.
@RunWith(RobolectricTestRunner.class)
public class SpeedTesterTest {

    @Test
    public void measuresUploadWithFourWorkersForTenSeconds() throws Exception {
        TestServer.reply("/upload", "ok");
        SpeedTester tester = new SpeedTester("http://127.0.0.1:18089/upload");
        long start = System.currentTimeMillis();
        tester.start();
        // Waits at most 30 s, so a run that never ends fails the isFinished check below instead of
        // hanging the test.
        tester.join(30_000);
        double seconds = (System.currentTimeMillis() - start) / 1000d;

        assertTrue(tester.isFinished());
        assertTrue("ran " + seconds + " s", seconds >= 10 && seconds < 20);
        // Each post carries a 150 KB block.
        assertEquals(150 * 1024, TestServer.received.get("/upload").indexOf('?'));
        // Every post the server took counts: 150 KB is 1.2 megabits here (KB / 1000 * 8).
        int posts = TestServer.count.get("/upload");
        assertTrue(posts >= 4);
        double speed = tester.getSpeedMbps();
        // The speed must lie between all posts over the measured time and all posts over exactly
        // ten seconds: 40 posts in 10.5 s give 4.57 to 4.8 Mbps.
        assertTrue(speed + " Mbps for " + posts + " posts", speed >= posts * 1.2 / seconds - 0.01 && speed <= posts * 1.2 / 10 + 0.01);
    }

    @Test
    public void badAddressFinishesWithNoSpeed() throws Exception {
        SpeedTester tester = new SpeedTester("not an address");
        tester.start();
        tester.join(5_000);
        assertTrue(tester.isFinished());
        assertEquals(0, tester.getSpeedMbps(), 0);
    }
}
