/*
 * Metric task that loads a value from the request's token source and wraps it with
 * PushTokenWrapper. collect stores the wrapped value and the time taken on the strategy, while
 * call returns only the wrapped value.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

public final class ScreenLockTask extends MetricTask {

    @NonNull
    private final TimingHolder timing;

    @NonNull
    private PushNotificationRequest request;

    public ScreenLockTask(@NonNull PushNotificationRequest request) {
        this.request = request;
        // Reads the shared checker instance; the value itself is not used.
        PatternChecker patternChecker = ((PatternChecker.Holder) null).instance;
        this.timing = new TimingHolder();
    }

    @NonNull
    @Override
    public String getName() {
        return "screenLockSet";
    }

    @Override
    public void collect(@NonNull MetricStrategy strategy) {
        // The measured span covers both the load and the wrap.
        timing.startTime = SystemClock.uptimeMillis();
        strategy.setResult(PushTokenWrapper.wrap(request.tokenSource.load()));
        strategy.recordDuration("screenLockSet", SystemClock.uptimeMillis() - timing.startTime);
    }

    @Override
    public Object call() {
        return PushTokenWrapper.wrap(request.tokenSource.load());
    }
}
