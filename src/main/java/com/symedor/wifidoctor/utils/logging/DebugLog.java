package com.symedor.wifidoctor.utils.logging;

public class DebugLog {

    // Logging is disabled: intentionally does nothing
    public static void info(String tag, String message) {
    }

    public static void warn(String tag, String message) {
    }
}
