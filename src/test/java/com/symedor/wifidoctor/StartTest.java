/*
 * Checks that the launcher screen, in a fresh Robolectric sandbox with no stored ads-removed flag,
 * takes its false branch and hands off to the start screen.
 */
package com.symedor.wifidoctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.symedor.wifidoctor.screens.splash.SplashActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensStartScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
