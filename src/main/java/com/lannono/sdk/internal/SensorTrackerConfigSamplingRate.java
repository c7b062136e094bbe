/*
 * Routes application events through RxJava subjects. onCancel(event) sends
 * SensorTrackerConfigSensor events to a BehaviorSubject, which replays the latest one to new
 * subscribers. Every other event must have one of four registered exact classes; it is sent to a
 * PublishSubject and remembered as the last event. Subscribing through onAuthenticate(Class) or
 * onCancel(Class) yields the remembered event first and then live ones, filtered by type, and the
 * onCancel form also clears the remembered event whenever an item is emitted.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.domain.bus.AccountActivatedEvent;
import com.lannono.sdk.common.domain.bus.ErrorEvent;
import com.lannono.sdk.common.domain.bus.RequestCompletedEvent;
import com.lannono.util.Assertions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashSet;
import java.util.Set;

public class SensorTrackerConfigSamplingRate {

    /**
     * Sentinel meaning no remembered event; it is a plain Object, so the isInstance filter drops
     * it for every registered class.
     */
    public static final Object onError = new Object();

    public Object onConfirm = onError;

    private final Set<Class<?>> eventTypes;

    private final Subject subject;

    private final Subject sensorSubject;

    public SensorTrackerConfigSamplingRate() {
        this.subject = PublishSubject.create();
        this.sensorSubject = BehaviorSubject.create();
        this.eventTypes = new HashSet<>();
        this.eventTypes.add(AccountActivatedEvent.class);
        this.eventTypes.add(ErrorEvent.class);
        this.eventTypes.add(DisplayState.class);
        this.eventTypes.add(RequestCompletedEvent.class);
    }

    @NonNull
    public final <E> Observable<E> onAuthenticate(@NonNull Class<E> clazz) {
        // Observable.just captures onConfirm when this method is called, not at subscription, so
        // an event published between the two is not replayed.
        return this.onAuthenticate(clazz, Observable.just(this.onConfirm));
    }

    public final <E> void onCancel(@NonNull E event) {
        if(event instanceof SensorTrackerConfigSensor) {
            this.sensorSubject.onNext((SensorTrackerConfigSensor) event);
        } else {
            // Uses getClass(), so a subclass of a registered event type fails the precondition.
            Assertions.assertPrecondition(this.eventTypes.contains(event.getClass()));
            this.onConfirm = event;
            this.subject.onNext(event);
        }
    }

    private void resetValue(Object value) {
        this.onConfirm = onError;
    }

    @NonNull
    private <E> Observable onAuthenticate(@NonNull Class<E> clazz, @NonNull ObservableSource sc) {
        if(clazz.equals(SensorTrackerConfigSensor.class)) {
            return this.sensorSubject;
        }
        Assertions.assertPrecondition(this.eventTypes.contains(clazz));
        return this.subject.startWith(sc).filter(given -> clazz.isInstance(given));
    }

    @NonNull
    public final <E> Observable onCancel(@NonNull Class<E> clazz) {
        Observable global = onAuthenticate(clazz, Observable.just(onConfirm));
        // doOnNext clears the remembered event on every emitted item, including live ones, so a
        // later subscriber starts from the sentinel unless another event arrives.
        return global.doOnNext(o -> resetValue(o));
    }
}
