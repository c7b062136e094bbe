/*
 * Builds a ScreenInfo from display width, height, density and the secret provider's current value,
 * and maps the configuration orientation to ScreenOrientation. call and collect both go through
 * createScreenInfo, and collect hands the result to the listener's onScreenInfo. When the context
 * gives no Resources, createScreenInfo returns an empty ScreenInfo and screenOrientation returns
 * NOT_AVAILABLE.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.lannono.datacollector.ieservice.model.ScreenOrientation;

final public class CSXStorageFactory
        extends DataCollector {

    /**
     * Captured once from the context; createScreenInfo and screenOrientation both check it for
     * null.
     */
    final private Resources resources;

    @NonNull
    final private SecretProvider secret;

    public CSXStorageFactory(@NonNull Context context, @NonNull SecretProvider secret) {
        this.resources = context.getResources();
        this.secret = secret;
    }

    @NonNull
    @Override
    public final Object call() {
        return createScreenInfo();
    }

    @NonNull
    public final ScreenInfo createScreenInfo() {
        Resources resources = this.resources;
        if (resources != null) {
            return new ScreenInfo(resources.getDisplayMetrics().widthPixels,
                    resources.getDisplayMetrics().heightPixels,
                    resources.getDisplayMetrics().density,
                    secret.current());
        } else {
            return new ScreenInfo();
        }
    }
    public final ScreenOrientation screenOrientation() {
        Resources resources = this.resources;
        if (resources == null) return ScreenOrientation.NOT_AVAILABLE;
        Configuration orientation = resources.getConfiguration();
        // Any value outside the four known constants returns null rather than NOT_AVAILABLE, so
        // callers must handle null.
        switch (orientation.orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                return ScreenOrientation.UNDEFINED;
            case Configuration.ORIENTATION_PORTRAIT:
                return ScreenOrientation.PORTRAIT;
            case Configuration.ORIENTATION_LANDSCAPE:
                return ScreenOrientation.LANDSCAPE;
            case Configuration.ORIENTATION_SQUARE:
                return ScreenOrientation.SQUARE;
            default:
                return null;
        }
    }
    @NonNull
    @Override
    public final String getKey() {
        return "screenInfo";
    }

    @Override
    public final void collect(@NonNull RecordListener onRecordListener) {
        onRecordListener.onScreenInfo(createScreenInfo());
    }

}
