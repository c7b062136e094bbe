/*
 * Configuration model, filled by Gson from JSON or by the second constructor, that tells
 * collection code what to gather. The switches list holds key strings. profilingEnabled acts as a
 * master switch, since hasBehaviorEnabled and hasLocationEnabled also require it, while the other
 * keys name single data items. The timeout, location settings and super-hash settings are passed
 * to callers unchanged. A field missing from the JSON stays null or zero.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CollectionSettings implements JsonModel {

    /**
     * The three private keys gate feature groups and are read only through the has...Enabled
     * methods.
     */
    private static final String LOCATION_ENABLED = "locationEnabled";

    private static final String BEHAVIOR_ENABLED = "behaviorEnabled";

    private static final String PROFILING_ENABLED = "profilingEnabled";

    /**
     * Item keys used as switches entries. The default list in the second constructor includes most
     * of them, but not, for example, TRUE_ID, DISPLAYS, IS_EMULATOR or IS_HOOKED.
     */
    public static final String BRAND = "brand";

    public static final String MODEL = "model";

    public static final String OS = "os";

    public static final String UUID = "uuid";

    public static final String SCREEN_INFO = "screenInfo";

    public static final String HTTP_USER_AGENT = "httpUserAgent";

    public static final String NETWORK_INTERFACES = "networkInterfaces";

    public static final String BLUETOOTH_MAC_ADDRESS = "bluetoothMacAddress";

    public static final String ADVERTISING_ID = "advertisingId";

    public static final String CURRENT_WIFI_SSID = "currentWifiSsid";

    public static final String CURRENT_WIFI_BSSID = "currentWifiBssid";

    public static final String LANGUAGE_RAW = "languageRaw";

    public static final String CURRENT_WALLPAPER = "currentWallpaper";

    public static final String PRESENTATION_DISPLAY_ACTIVE = "presentationDisplayActive";

    public static final String INTERNAL_MAX_STORAGE = "internalMaxStorage";

    public static final String TRUE_ID = "trueId";

    public static final String BATTERY_SETTINGS = "batterySettings";

    public static final String DISPLAYS = "displays";

    public static final String ROOT_CHECK_RESULTS = "rootCheckResults";

    public static final String WIFI_SLEEP_POLICY = "wifiSleepPolicy";

    public static final String CURRENT_RINGTONE = "currentRingtone";

    public static final String SCREEN_LOCK_SET = "screenLockSet";

    public static final String SIM_STATE = "simState";

    public static final String CURRENT_INPUT_METHOD = "currentInputMethod";

    public static final String ACCESSIBILITY_OPTIONS = "accessibilityOptions";

    public static final String EXTERNAL_MAX_STORAGE = "externalMaxStorage";

    public static final String SCREEN_LOCK_TIMEOUT_MILLIS = "screenLockTimeoutMillis";

    public static final String EXTERNAL_STORAGE_FREE = "externalStorageFree";

    public static final String KERNEL_VERSION = "kernelVersion";

    public static final String INTERNAL_STORAGE_FREE = "internalStorageFree";

    public static final String SECURITY_PATCH = "securityPatch";

    public static final String INSTANCE_ID = "instanceId";

    public static final String HARDWARE = "hardware";

    public static final String BOARD = "board";

    public static final String DEVELOPER_OPTIONS_ENABLED = "developerOptionsEnabled";

    public static final String COLLECTION_DURATION = "collectionDuration";

    public static final String DEVICE_TIME = "deviceTime";

    public static final String PASSWORD_VISIBILITY = "passwordVisibility";

    public static final String RINGTONE_LIST = "ringtoneList";

    public static final String FEATURES = "features";

    public static final String FEATURE_COLLECTION_DURATIONS = "featureCollectionDurations";

    public static final String DEVICE_COUNTRY = "deviceCountry";

    public static final String IS_DEBUGGER_ATTACHED = "isDebuggerAttached";

    public static final String IS_EMULATOR = "isEmulator";

    public static final String IS_HOOKED = "isHooked";

    public static final String INSTALLED_APPLICATIONS = "installedApplications";

    public static final String ACCESSIBILITY_SERVICES = "accessibilityServices";

    /**
     * Static cache and counter for maxMemory, shared across all instances.
     */
    public static int cachedMaxMemory;

    public static int callCount;
    @SerializedName("superHash")
    private SuperHashSettings[] superHash;
    @SerializedName("collectionTimeout")
    private float collectionTimeout;
    /**
     * Null when absent from the JSON; each reader below allows for that.
     */
    @SerializedName("switches")
    private List<String> switches;
    @SerializedName("location")
    private LocationSettings location;

    /**
     * No-argument constructor for Gson, which leaves every field null or zero.
     */
    public CollectionSettings() {
    }

    // refreshes the cached max memory once every 7505180 calls
    public static int maxMemory() {
        // Counter-based cache: call 0 reads Runtime.maxMemory, calls 1 through 7505179 return the
        // cached value, and call 7505180 reads it again. The cast to int turns Long.MAX_VALUE,
        // which Runtime reports when there is no limit, into -1.
        int val = callCount;
        int remainder = val % 7505180;
        callCount = val + 1;
        if (remainder != 0) {
            return cachedMaxMemory;
        }
        return cachedMaxMemory = (int) Runtime.getRuntime().maxMemory();
    }

    public LocationSettings getLocation() {
        return location;
    }

    @NonNull
    public List<String> getSwitches() {
        // Never returns null; the list from Collections.emptyList rejects changes.
        return switches != null ? switches : Collections.emptyList();
    }

    public boolean hasProfilingEnabled() {
        return switches != null && switches.contains(PROFILING_ENABLED);
    }

    public boolean hasBehaviorEnabled() {
        // Requires both keys: a list holding only behaviorEnabled gives false, because
        // hasProfilingEnabled fails first. Location follows the same rule.
        return hasProfilingEnabled() && switches != null && switches.contains(BEHAVIOR_ENABLED);
    }

    public boolean hasLocationEnabled() {
        return hasProfilingEnabled() && switches != null && switches.contains(LOCATION_ENABLED);
    }

    public float getCollectionTimeout() {
        return collectionTimeout;
    }

    public SuperHashSettings[] getSuperHash() {
        return superHash;
    }

    @NonNull
    @Override
    public String toString() {
        // A null superHash array prints as null; otherwise each element is printed through
        // Arrays.toString.
        return "CollectionSettings{" +
                "mCollectionTimeoutSeconds=" + collectionTimeout +
                ", mSwitches=" + switches +
                ", mLocationSettings=" + location +
                ", mSuperHashSettings=" + Arrays.toString(superHash) +
                '}';
    }

    /**
     * Builds settings without JSON. With useDefaults true, switches enables profiling, location
     * and behavior plus a fixed set of item keys. With false the list is empty, so every
     * has...Enabled method returns false.
     */
    public CollectionSettings(final boolean useDefaults,
                final float collectionTimeout,
                final LocationSettings location) {
        this.collectionTimeout = collectionTimeout;
        this.location = location;
        if (useDefaults) {
            // Arrays.asList gives a fixed-size list: set works, but add or remove throws.
            switches = Arrays.asList(
                    PROFILING_ENABLED,
                    LOCATION_ENABLED,
                    BEHAVIOR_ENABLED,
                    BRAND,
                    MODEL,
                    OS,
                    KERNEL_VERSION,
                    HTTP_USER_AGENT,
                    UUID,
                    ADVERTISING_ID,
                    BLUETOOTH_MAC_ADDRESS,
                    SIM_STATE,
                    CURRENT_WIFI_SSID,
                    CURRENT_WIFI_BSSID,
                    LANGUAGE_RAW,
                    DEVICE_TIME,
                    CURRENT_WALLPAPER,
                    CURRENT_RINGTONE,
                    CURRENT_INPUT_METHOD,
                    SCREEN_LOCK_TIMEOUT_MILLIS,
                    PASSWORD_VISIBILITY,
                    WIFI_SLEEP_POLICY,
                    EXTERNAL_MAX_STORAGE,
                    INTERNAL_MAX_STORAGE,
                    EXTERNAL_STORAGE_FREE,
                    INTERNAL_STORAGE_FREE,
                    ACCESSIBILITY_OPTIONS,
                    SCREEN_LOCK_SET,
                    ROOT_CHECK_RESULTS,
                    NETWORK_INTERFACES,
                    RINGTONE_LIST,
                    INSTALLED_APPLICATIONS,
                    ACCESSIBILITY_SERVICES,
                    SCREEN_INFO,
                    BOARD,
                    SECURITY_PATCH,
                    HARDWARE
            );
        } else {
            switches = Collections.emptyList();
        }
    }

    /**
     * Stores the reference as given, null included, so later changes the caller makes to the list
     * are seen here.
     */
    public void setSwitches(final List<String> switches) {
        this.switches = switches;
    }

}
