package com.lannono.sdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lannono.util.VersionUtils;

/**
 * Class that creates the proper class to provide the key specifications
 * for the Android version of the device
 */
public abstract class ProviderFactory {

    public static KeySpecProvider createProvider(Context context, VersionUtils versionUtils) {

        // StrongBox needs both Android P and the system feature; failing that, Marshmallow and
        // later use KeyGenSpecProvider, and older versions use the legacy provider.
        if (versionUtils.isAtLeastPie() && hasStrongBox(context)) return new StrongBoxKeySpecFactory();
        return versionUtils.isAtLeastMarshmallow() ? new KeyGenSpecProvider()
                : new LegacyKeySpecProvider(context);
    }

    /**
     * Tells if the device has StrongBox
     *
     * @param context the context used to query the package manager
     * @return whether the device has StrongBox or not
     */
    public static boolean hasStrongBox(Context context) {

        // FEATURE_STRONGBOX_KEYSTORE dates from API 28, and createProvider checks the version
        // before calling this.
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
    }
}
