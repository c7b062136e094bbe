package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.domain.bus.AccountActivatedEvent;
import com.lannono.sdk.common.domain.bus.ErrorEvent;
import com.lannono.sdk.common.domain.bus.RequestCompletedEvent;
import com.lannono.util.Assertions;

import e3.l_2;
import e3.m_2;

import io.reactivex.subjects.a_2;
import io.reactivex.subjects.c_2;
import io.reactivex.subjects.f_2;

import java.util.HashSet;
import java.util.Set;

public class SensorTrackerConfigSamplingRate {

    public static final Object onError = new Object();

    public Object onConfirm = onError;

    private final Set<Class<?>> eventTypes;

    private final f_2 subject;

    private final f_2 sensorSubject;

    public SensorTrackerConfigSamplingRate() {
        this.subject = c_2.I();
        this.sensorSubject = a_2.I();
        this.eventTypes = new HashSet<>();
        this.eventTypes.add(AccountActivatedEvent.class);
        this.eventTypes.add(ErrorEvent.class);
        this.eventTypes.add(DisplayState.class);
        this.eventTypes.add(RequestCompletedEvent.class);
    }

    @NonNull
    public final <E> l_2 onAuthenticate(@NonNull Class<E> clazz) {
        return this.onAuthenticate(clazz, l_2.q(this.onConfirm));
    }

    public final <E> void onCancel(@NonNull E event) {
        if(event instanceof SensorTrackerConfigSensor) {
            this.sensorSubject.f((SensorTrackerConfigSensor) event);
        } else {
            Assertions.assertPrecondition(this.eventTypes.contains(event.getClass()));
            this.onConfirm = event;
            this.subject.f(event);
        }
    }

    private void resetValue(Object value) {
        this.onConfirm = onError;
    }

    @NonNull
    private <E> l_2 onAuthenticate(@NonNull Class<E> clazz, @NonNull m_2 sc) {
        if(clazz.equals(SensorTrackerConfigSensor.class)) {
            return this.sensorSubject;
        }
        Assertions.assertPrecondition(this.eventTypes.contains(clazz));
        return this.subject.t(sc).i(given -> clazz.isInstance(given));
    }

    @NonNull
    public final <E> l_2 onCancel(@NonNull Class<E> clazz) {
        l_2 global = onAuthenticate(clazz, l_2.q(onConfirm));
        return global.g(o -> resetValue(o));
    }
}
