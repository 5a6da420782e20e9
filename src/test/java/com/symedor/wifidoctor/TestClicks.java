package com.symedor.wifidoctor;

import java.lang.reflect.Field;

/**
 * ButterKnife drops a click while its last one's re-enable message is still queued; a test that
 * ended before that message ran leaves clicks off for every later test in the same sandbox.
 */
public final class TestClicks {

    /**
     * Call before a test clicks anything. It turns ButterKnife's shared debounce flag back on, and
     * fails the test if that field cannot be reached.
     */
    public static void enable() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
