/*
 * Turns each edit of an input field into a timed keystroke event on the recorder's stream, then
 * collect() joins the gathered keystroke data with a request built from metadata and sends it.
 * beforeTextChanged arms the recorder once per round, and onTextChanged pushes events into a
 * subject created at the stream's first event. Only handleResult re-arms the recorder. collect()
 * needs requestBuilder and authenticator set first, and every outcome goes to callback if it is
 * present.
 */
package com.lannono.sdk.internal;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.lannono.datacollector.CollectionDetails;
import com.lannono.datacollector.keystroke.KeystrokeCollectionCallback;
import com.lannono.sdk.CallsignError;
import com.lannono.sdk.CallsignException;
import com.lannono.sdk.authentication.ui.pin.view.PinFragment;
import com.lannono.util.DependencyProvider;
import com.lannono.util.PinValidationExtensionsKt;

import io.reactivex.Single;

import io.reactivex.subjects.ReplaySubject;

/**
 * EditTextWatcher class for collecting Keytroke data
 * based on the text entered into the input fields
 */
public class KeystrokeTextWatcher implements TextWatcher {
    public final KeystrokeRecorder target;

    /**
     * While this is true (the default), textLength stays 0; the text length is read only when it
     * is false.
     */
    public boolean measureLength = true;

    /**
     * Cleared by the first beforeTextChanged of a round and set again only in handleResult, so the
     * recorder is reset and its listener installed once per send cycle.
     */
    private boolean ready = true;

    /**
     * Copied unchanged into every KeystrokeEvent; nothing in this class changes it.
     */
    public int changeCount = 0;

    public EventSender authenticator;

    public EventRequestFactory requestBuilder;

    public CollectionDetails collectionDetails;

    public KeystrokeCollectionCallback callback;

    public KeystrokeTextWatcher(@NonNull KeystrokeRecorder target) {
        this.target = target;
        // The listener stays cleared until the first text change installs target::handleEvent.
        this.target.setListener(null);
    }

    private static EventRequest withKeystrokeEvent(EventRequest request, KeystrokeData content) {
        return request.withExtension("keystrokeEvent", content);
    }

    private void handleError(@NonNull Throwable throwable) {
        // The failure is wrapped as OPERATION_FAILED and its code and message are forwarded; it is
        // ignored when callback is null.
        CallsignException error = DisplayFlags.wrap(CallsignError.OPERATION_FAILED, throwable).toException();
        CallsignError errorCode = error.getErrorCode();
        String errorMessage = error.getMessage();

        if(callback != null) {
            callback.onError(errorCode, errorMessage) ;
        }
    }

    private void handleResult(boolean result) {
        ready = true;
        // A false result takes the else branch, and so does a true result with no callback, which
        // then reports nothing.
        if(result && callback != null) {
            callback.onComplete();
        } else {
            CallsignError error = CallsignError.OPERATION_FAILED;
            String errorMessage = "Failed Keystroke collection";
            if(callback != null) {
                callback.onError(error, errorMessage);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(ready) {
            ready = false;
            target.reset();
            target.setListener(target::handleEvent);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int textLength = 0;
        if(!measureLength) {
            textLength =  s.length();
        }
        KeystrokeStream stream = target.stream;
        // the subject is created with the first event of the stream
        if (stream.eventCount.incrementAndGet() == 1) {
            // eventCount is incremented before the check, so only the event that brings it to 1
            // creates the subject.
            stream.subject = DependencyProvider.getInstance().createKeyStrokeSubject(20);
        }
        ReplaySubject subject = stream.subject;
        // Events are dropped while the stream has no subject.
        if (subject != null) {
            // The time in milliseconds since the stream timer started; uptimeMillis does not
            // advance during deep sleep.
            long elapsed = SystemClock.uptimeMillis() - stream.timer.startTime;
            int eventCount = stream.eventCount.get();
            subject.f(new KeystrokeEvent(elapsed, eventCount, textLength, changeCount));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @SuppressLint("CheckResult")
    public final void collect(Single<KeystrokeData> eventSource) {

        // A missing builder or sender is reported through callback, while a null eventSource
        // returns silently.
        if(requestBuilder == null || authenticator == null) {
            CallsignError error = CallsignError.BEHAVIOR_TRACKING_VIEW_NOT_INITIALIZED;
            String errorMessage = "View not initialized, call initialize() first";
            if(callback != null) {
                callback.onError(error, errorMessage);
            }
            return;
        } else if (eventSource == null) {
            return;
        }

        // the request metadata is obtained through the invoker
        Object[] args = {new Invoker(), collectionDetails};
        int fragmentSample = PinFragment.Sampler.sample();
        int kexSample = Kex1RequestSampler.sample();
        int displayNameSample = DisplayNameSampler.sample();
        // The result is cast to Metadata, then the request is built and zipped with eventSource,
        // blocking the calling thread until both emit.
        Metadata metadata = (Metadata) Invoker.invoke(PinValidationExtensionsKt.sample(), 1895438820,
                -1895438820, displayNameSample, kexSample, fragmentSample, args);
        //noinspection ConstantConditions
        EventRequest request = requestBuilder.create(metadata)
                .zipWith(eventSource, KeystrokeTextWatcher::withKeystrokeEvent)
                .blockingGet();

        // doFinally resets the recorder after success or error, and each outcome is routed to
        // handleResult or handleError.
        authenticator.send(request)
                .doFinally(target::reset)
                .subscribe(result -> handleResult((boolean) result),
                        error -> handleError((Throwable) error));
    }
}
