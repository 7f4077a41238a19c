/*
 * Static helpers that turn user actions into Flurry analytics events by handing fixed or formatted
 * names to FlurryLogger. Most send a bare event name. The flashing open and close events also
 * attach one "speed" parameter, so reports can be split by pattern id.
 */
package com.core.flashlight.morse;

public class AnalyticsEvents {

    private static final String LIGHT_ON = "[light][on]";
    private static final String LIGHT_OFF = "[light][off]";

    public static void logLightOn() {
        FlurryLogger.logEvent(LIGHT_ON);
    }

    public static void logLightOff() {
        FlurryLogger.logEvent(LIGHT_OFF);
    }

    public static void logAds(String name) {
        // The name is placed between brackets, so "banner" is logged as "[Ads][banner]".
        FlurryLogger.logEvent(String.format("[Ads][%s]", name));
    }

    public static void logEarn(String name) {
        // Same pattern as logAds, but with a lowercase prefix: "video" becomes "[earn][video]".
        FlurryLogger.logEvent(String.format("[earn][%s]", name));
    }

    public static void logDeviceNotSupported() {
        FlurryLogger.logEvent("Device not support flash light");
    }

    public static void logSosOpened() {
        FlurryLogger.logEvent("open sos");
    }

    public static void logSosOpenedAgain() {
        FlurryLogger.logEvent("open sos");
    }

    public static void logOpenFlashing(int flashingId) {
        // The int is turned into a string by concatenation, so id 3 gives the key/value pair
        // "speed" → "3".
        FlurryLogger.logEvent("open flashing", "speed", "" + flashingId);
    }

    public static void logCloseFlashing(int flashingId) {
        FlurryLogger.logEvent("close flashing", "speed", "" + flashingId);
    }

    public static void logOpenMorseCode() {
        FlurryLogger.logEvent("open convertToMorseCodeTimeSequence page");
    }

    public static void logOpenCompass() {
        FlurryLogger.logEvent("open compass");
    }

    public static void logOpenCompassMap() {
        FlurryLogger.logEvent("open compass map");
    }

    public static void logOpenLightOnMap() {
        FlurryLogger.logEvent("open light on map mode");
    }

    public static void logCloseLightOnMap() {
        FlurryLogger.logEvent("close light on map mode");
    }

    public static void logOpenScreenLight() {
        FlurryLogger.logEvent("open screen light");
    }

    public static void logCloseScreenLight() {
        FlurryLogger.logEvent("close screen light");
    }
}
