package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import io.reactivex.subjects.ReplaySubject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class handles the mapping of the events from the swipe area layout
 */
public final class EventMapper {

    public interface FirstTouchListener {

        void onFirstTouch();
    }

    @NonNull
    private final CoordinateScaler userName;

    @NonNull
    final TimingHolder reactivation;

    @NonNull
    final AtomicInteger refCount = new AtomicInteger();

    TouchPoint.Bounds config;

    private final float scale;

    ReplaySubject subject;

    FirstTouchListener listener;

    public EventMapper(@NonNull CoordinateScaler userName,
                       @NonNull TimingHolder reactivation,
                       float scale,
                       FirstTouchListener listener) {

        this.userName = userName;
        this.reactivation = reactivation;
        this.scale = scale;
        this.listener = listener;
    }

    /**
     * Creates the mapped event
     *
     * @param event the original event to scale
     * @return the scaled event
     */
    private TouchPoint scaleEvent(TouchPoint event) {

        // Reads config once so both axes use the same bounds; config must be set before scaling,
        // or this throws NullPointerException.
        TouchPoint.Bounds configuration = config;
        float scaledX = userName.scaleX(configuration.left,
                event.mX,
                configuration.right,
                scale);
        float scaledY = userName.scaleY(configuration.top,
                event.mY,
                configuration.bottom,
                scale);

        // create the event
        return new TouchPoint(event, scaledX, scaledY);
    }

    /**
     * Returns the list of events already scaled
     *
     * @return The events scaled
     */
    @NonNull
    final Single<List<TouchPoint>> events() {

        // A local copy makes the null check and the use below see the same reference even if the
        // field changes meanwhile.
        final ReplaySubject sub = subject;
        if(null != sub) {
            // complete the tracking subject
            sub.onComplete();
            // Each item is passed through scaleEvent, so the result depends on what config holds
            // when items are mapped.
            return sub.map(event -> scaleEvent((TouchPoint) event)).toList();
        } else {
            // With no ReplaySubject set, an empty list is returned instead of failing.
            return Single.just(Collections.emptyList());
        }
    }
}
