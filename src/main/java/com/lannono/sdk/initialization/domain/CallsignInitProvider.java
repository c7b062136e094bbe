package com.lannono.sdk.initialization.domain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lannono.sdk.CallsignException;
import com.lannono.sdk.CallsignRxSdkImpl;
import com.lannono.sdk.internal.DisplayFlags;
import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;

import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;

/**
 * ContentProvider that initializes the SDK when it is created and hooks the UI presenter into the activity
 * lifecycle of the host app.
 */
public class CallsignInitProvider extends ContentProvider
{
    private static final String TAG = CallsignInitProvider.class.getSimpleName();

    private static final String FAILED_TO_INITIALIZE_CALLSIGN_SDK = "Failed to initialize Callsign SDK";

    // Error handling strings
    private static final String UNDELIVERABLE_EXCEPTION = "Undeliverable Exception";
    private static final String UNDELIVERABLE_EXCEPTION_MESSAGE = "Exception couldn't be delivered";
    private static final String UNDELIVERABLE_CALLSIGN_EXCEPTION_MESSAGE = "Callsign exception couldn't be delivered";

    @Override
    public boolean onCreate()
    {
        final Logger logger = DependencyProvider.getInstance().getLogger();

        // Install the global RxJava error handler for undeliverable exceptions.
        setRxErrorHandler(logger);

        final Context context = getContext();

        if(context == null)
        {
            logger.warn(TAG, FAILED_TO_INITIALIZE_CALLSIGN_SDK);
            return false;
        }

        // Inject the application context into the DependencyProvider.
        setAppContextInDependencyProvider(context);

        // Initialize the SDK
        initializeSdk(context);

        // Register activity lifecycle callbacks that start and stop the UI presenter.
        hookUpUiPresenter(context);

        return true;
    }

    /**
     * Simply inject the application context into the DependencyProvider
     * @param context the context to inject, the application context
     */
    private void setAppContextInDependencyProvider(@NonNull final Context context)
    {
        DependencyProvider.getInstance().setApplicationContext(context.getApplicationContext());
    }

    /**
     * Sets a global RxJava error handler for undeliverable exceptions.
     * IO errors and interruptions are ignored.
     * @param logger for possible logging of undeliverable exceptions. If an undeliverable exception is intended to be
     *               delivered to the global uncaught exception handler, it is also logged.
     */
    private void setRxErrorHandler(final Logger logger)
    {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> handleRxError(logger, (Throwable) throwable));
    }

    /**
     * Handle rx exceptions at a global level.
     * @param logger for possible logging of undeliverable exceptions. If an undeliverable exception is intended to be
     *               delivered to the global uncaught exception handler, it is also logged.
     * @param errorThrown exception throw by the RxJava Completable, Observable, etc.
     */
    private static void handleRxError(final Logger logger, Throwable errorThrown)
    {
            if (errorThrown instanceof UndeliverableException)
            {
                errorThrown = errorThrown.getCause();
            }

            if (errorThrown instanceof IOException)
            {
                return;
            }

            if (errorThrown instanceof InterruptedException)
            {
                return;
            }

            // CallsignException and DisplayFlags are only logged
            if (errorThrown instanceof CallsignException || errorThrown instanceof DisplayFlags)
            {
                logger.error(UNDELIVERABLE_EXCEPTION, UNDELIVERABLE_CALLSIGN_EXCEPTION_MESSAGE, errorThrown);
                return;
            }

            Thread.UncaughtExceptionHandler currentHandler = Thread.currentThread().getUncaughtExceptionHandler();

            if (currentHandler != null && errorThrown != null)
            {
                currentHandler.uncaughtException(Thread.currentThread(), errorThrown);
                logger.error(UNDELIVERABLE_EXCEPTION, UNDELIVERABLE_EXCEPTION_MESSAGE, errorThrown);
            }
    }

    /**
     * Perform setup and initialization of the SDK
     * @param context application or activity context
     */
    @SuppressLint("CheckResult")
    private void initializeSdk(@NonNull final Context context)
    {
        CallsignRxSdkImpl.getInstance().initialize(context);
    }

    /**
     * Hook up the frontend UI presenter in the host app
     * @param context application context
     */
    private void hookUpUiPresenter(@NonNull final Context context)
    {
        if(context instanceof Application)
        {
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleObserver());
        }
    }

    /**
     * Activity lifecycle observer that starts the UI presenter when an activity starts and stops it when an
     * activity stops.
     */
    static final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks
    {
        @Override
        public final void onActivityStarted(final Activity activity)
        {
            CallsignRxSdkImpl.getInstance();
            CallsignRxSdkImpl.getUiPresenter().start();
        }

        @Override
        public final void onActivityStopped(final Activity activity)
        {
            CallsignRxSdkImpl.getInstance();
            CallsignRxSdkImpl.getUiPresenter().stop();
        }

        @Override
        public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState)
        {
            // Required by the interface but not needed
        }

        @Override
        public final void onActivityResumed(final Activity activity)
        {
            // Required by the interface but not needed
        }

        @Override
        public final void onActivityPaused(final Activity activity)
        {
            // Required by the interface but not needed
        }

        @Override
        public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState)
        {
            // Required by the interface but not needed
        }

        @Override
        public final void onActivityDestroyed(final Activity activity)
        {
            // Required by the interface but not needed
        }
    }

    @Override
    public int delete(@NonNull final Uri uri, final String selection, final String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public String getType(@NonNull final Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(@NonNull final Uri uri, final ContentValues values)
    {
        return null;
    }

    @Override
    public Cursor query(@NonNull final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder)
    {
        return null;
    }

    @Override
    public int update(@NonNull final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs)
    {
        return 0;
    }
}
