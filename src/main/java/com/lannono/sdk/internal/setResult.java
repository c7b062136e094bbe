/*
 * Measures free space on the device's data partition with StatFs. call() returns the byte count
 * and report() passes a reading to an event collector, each taking its own fresh measurement.
 * getName supplies the fixed name for this value.
 */
package com.lannono.sdk.internal;

import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;

import java.io.File;

public final class setResult extends copy {

    @NonNull
    private final getRequirementsCombination requirements;

    public setResult(@NonNull getRequirementsCombination requirements) {
        this.requirements = requirements;
    }

    @Override
    public final Object call() {
        File file = Environment.getDataDirectory();
        patternIsSameAsSavedPattern pattern = ((patternIsSameAsSavedPattern.Holder) null).instance;
        String path = file.getPath();
        // StatFs takes its snapshot when constructed, so each call sees current values.
        StatFs statFs = new StatFs(path);
        // getAvailableBytes counts only the bytes available to apps, which can be fewer than the
        // total free because of reserved blocks. The long is boxed to Long for the Object return.
        return statFs.getAvailableBytes();
    }

    @NonNull
    @Override
    public final String getName() {
        return "internalStorageFree";
    }

    @Override
    public final void report(@NonNull createHashStrategy eventCollector) {
        File file = Environment.getDataDirectory();
        patternIsSameAsSavedPattern pattern = ((patternIsSameAsSavedPattern.Holder) null).instance;
        String path = file.getPath();
        StatFs statFs = new StatFs(path);
        eventCollector.collect(statFs.getAvailableBytes());
    }

}
