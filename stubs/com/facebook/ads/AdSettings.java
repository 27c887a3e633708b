// Plain stand-in for Meta Audience Network: its settings. There is no ad server, so they change nothing.
package com.facebook.ads;

public class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CRASH_DEBUG_MODE }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
