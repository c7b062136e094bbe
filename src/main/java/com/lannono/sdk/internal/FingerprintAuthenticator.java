/*
 * Checks whether strong biometric authentication can be used and supplies the crypto object for a
 * BiometricPrompt, turning keystore and prompt outcomes into calls on one optional Listener.
 * checkBiometricAvailability and createCryptoObject both fetch the object from the
 * BiometricCryptoHelper; the first maps the result to a status code, the second returns the object
 * or null. Prompt results arrive through onAuthenticationSucceeded and onAuthenticationError,
 * which forward to the listener or, on lockout, set the shared state LiveData. setListener should
 * be called first, since with no listener outcomes are only logged. The nested exceptions carry
 * key failures and also hold small call-counting caches of process values.
 */
package com.lannono.sdk.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.os.CancellationSignal;

import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.NoSuchPaddingException;

/**
 * Class used for Biometric Authentication confirmation.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticator implements BiometricCallbacks {

    /**
     * Log tag passed with every logger call in this class.
     */
    private final static String TAG = "com.lannono.sdk.internal.ggbdnpHWsTcxiNwJSPJ3";

    @NonNull
    public final BiometricCryptoHelper cryptoHelper;

    @NonNull
    public final Context context;

    @NonNull
    private Logger logger = DependencyProvider.getInstance().getLogger();

    private boolean confirmed;

    /**
     * Receiver of all outcomes; it may be null, and each use is guarded by a null check.
     */
    private Listener listener;

    private Reserved reserved;

    private int status;

    /**
     * Replaces any earlier listener, so later callbacks, including those raised during
     * availability checks, go to the new one.
     */
    @Override
    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    private CancellationSignal cancellationSignal;

    public FingerprintAuthenticator(final @NonNull BiometricCryptoHelper cryptoHelper,
                     final @NonNull Context context)
    {
        this.context = context;
        this.cryptoHelper = cryptoHelper;
    }

    /**
     * Each failure both notifies the listener and throws, so the caller sees it twice: a null
     * object gives onBiometricFailure plus BiometricKeyException, keystore or I/O errors give
     * onBiometricFailure plus KeyRetrievalException, and an invalid key or padding error gives
     * onBiometricChanged plus KeyChangedException.
     */
    private BiometricPrompt.CryptoObject retrieveCryptoObject() throws KeyChangedException,
            KeyRetrievalException, BiometricKeyException
    {
        try
        {
            BiometricPrompt.CryptoObject biometricCryptoObject = cryptoHelper.getCryptoObject();

            if (biometricCryptoObject == null)
            {
                logger.warn(TAG, "At least one fingerprint must be enrolled to create " +
                        "keys requiring user authentication for every use. Seems to be a problem " +
                        "in the emulator");

                if (listener != null)
                {
                    listener.onBiometricFailure();
                }
                throw new BiometricKeyException("Biometric key cannot be retrieved, " +
                        "shouldn't happen");
            }

            return biometricCryptoObject;
        }
        catch (final NoSuchAlgorithmException
                |IOException
                |CertificateException
                |UnrecoverableKeyException
                |KeyStoreException e)
        {
            logger.error(TAG, "Retrieving biometric key failed", e);

            if (listener != null)
            {
                listener.onBiometricFailure();
            }

            throw new KeyRetrievalException(e.getMessage(), e);
        }

        catch (final InvalidKeyException | NoSuchPaddingException e)
        {
            // InvalidKeyException is reported as a changed biometric key, not a plain failure, so
            // the listener can react by creating a new key.
            logger.error(TAG, "Biometric key changed", e);

            if (listener != null)
            {
                listener.onBiometricChanged();
            }

            throw new KeyChangedException("Biometric changed, new key needs to be created",
                    e);
        }
    }

    /**
     * Returns 1 when strong biometrics are usable and the key loads, 2 when they are usable but
     * the key fails to load, and 3 for every other canAuthenticate result. Because it goes through
     * retrieveCryptoObject, a result of 2 also fires onBiometricFailure or onBiometricChanged on
     * the listener before returning.
     */
    public int checkBiometricAvailability() {
        BiometricManager biometricManager = BiometricManager.from(context);
        // BIOMETRIC_STRONG limits the check to biometrics strong enough to unlock keystore keys
        // used through a CryptoObject.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)){
            case BiometricManager.BIOMETRIC_SUCCESS:
                try {
                    // The returned object is discarded; the call only proves that the key can be
                    // loaded.
                    retrieveCryptoObject();
                    // biometric key is usable
                    return 1;
                } catch (BiometricKeyException |
                         KeyRetrievalException |
                         KeyChangedException e) {
                    logger.warn(TAG, "Biometric key is not valid, a new key needs to be created", e);
                    // biometric key has to be recreated
                    return 2;
                }
            // Every non-success status is only logged and falls through to the shared return of 3,
            // so callers cannot tell these reasons apart from the result.
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                logger.error(TAG, "Biometric auth not available: BIOMETRIC_STATUS_UNKNOWN");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                logger.error(TAG, "Biometric auth not available: BIOMETRIC_ERROR_NONE_ENROLLED");
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                logger.error(TAG, "Biometric auth not available: BIOMETRIC_ERROR_HW_UNAVAILABLE");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                logger.error(TAG, "Biometric auth not available: BIOMETRIC_ERROR_NO_HARDWARE");
                break;
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                logger.error(TAG, "Biometric auth not available: BIOMETRIC_ERROR_UNSUPPORTED");
                break;
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                logger.error(TAG, "Biometric auth not available: BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED");
                break;
            default:
                logger.error(TAG, "Biometric auth not available: BIOMETRIC UNKNOWN ERROR");
        }
        // biometric authentication is not available
        return 3;
    }

    /**
     * Takes no prompt result, so any crypto object from the prompt is not handled here; success is
     * only forwarded to the listener.
     */
    @Override
    public void onAuthenticationSucceeded() {
        if (listener != null)
        {
            listener.onBiometricSuccess();
        }
        else
        {
            logger.debug(TAG, "authentication was successful, but identify callback " +
                    "was null");
        }

        logger.debug(TAG, "authentication was successful, but fingerprint callback " +
                "was null");
    }

    /**
     * Same retrieval and listener notifications as retrieveCryptoObject, but every failure ends in
     * a null return instead of an exception, so a caller building a prompt must check for null.
     */
    @Override
    public BiometricPrompt.CryptoObject createCryptoObject(){
        try
        {
            BiometricPrompt.CryptoObject biometricCryptoObject = cryptoHelper.getCryptoObject();

            if (biometricCryptoObject == null)
            {
                logger.warn(TAG, "Could not start listening to fingerprint scan because the " +
                        "key retrieved from the KeyStore was null");

                if (listener != null)
                {
                    listener.onBiometricFailure();
                }
                return null;
            }
            return biometricCryptoObject;
        }
        catch (final NoSuchAlgorithmException
                |IOException
                |CertificateException
                |UnrecoverableKeyException
                |KeyStoreException e)
        {
            logger.error(TAG, "Retrieving biometric key failed", e);

            if (listener != null)
            {
                listener.onBiometricFailure();
            }
        }
        catch (final InvalidKeyException | NoSuchPaddingException e)
        {
            logger.error(TAG, "Biometric key changed", e);

            if (listener != null)
            {
                listener.onBiometricChanged();
            }
        }
        return null;
    }

    @Override
    public void onAuthenticationError(Integer errorCode, String errorString){
        logger.debug(TAG, "onAuthenticationError errorCode: " + errorCode + "; errorText: " + errorString);
        // errorCode is unboxed by this switch, so a null value throws NullPointerException before
        // any case runs.
        switch (errorCode) {
            // System cancellation, user cancellation and the negative button all map to
            // onBiometricCancel rather than to a failure.
            case BiometricPrompt.ERROR_CANCELED:
            case BiometricPrompt.ERROR_USER_CANCELED:
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                if (listener != null)
                {
                    listener.onBiometricCancel();
                }
                break;
            // Lockouts never reach the listener; they set the static state LiveData shared through
            // BiometricCallbacks, and setValue must be called on the main thread, as LiveData
            // requires.
            case BiometricPrompt.ERROR_LOCKOUT:
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                state.setValue(Boolean.TRUE);
                break;
            // -1 is not a BiometricPrompt error code; it is logged as a missing crypto object and
            // reported as a failure.
            case -1:
                logger.error(TAG, "Unable to retrieve the key. Crypto object is null");
                if (listener != null)
                {
                    listener.onBiometricFailure();
                }
                break;
            // Any other code, such as ERROR_TIMEOUT or a hardware error, is reported as a generic
            // failure.
            default:
                logger.error(TAG, "Fingerprint ErrorCode not supported: " + errorCode);
                if (listener != null)
                {
                    listener.onBiometricFailure();
                }
        }
    }

    /**
     * Thrown when the helper returns no crypto object; checkBiometricAvailability catches it and
     * returns 2.
     */
    public static final class BiometricKeyException extends Exception
    {
        public static int cachedThreadId;
        public static int callCount;

        public BiometricKeyException(final String message)
        {
            super(message);
        }

        // refreshes the cached thread id once every 5605076 calls
        public static int threadId()
        {
            // Refreshes when the count before incrementing is a multiple of 5605076: the first
            // call (count 0) reads myTid, counts 1 through 5605075 return the cached value, and
            // count 5605076 reads it again. Counter and cache are unsynchronized statics, so the
            // cached id belongs to whichever thread made the refreshing call.
            int val = callCount;
            int remainder = val % 5605076;
            callCount = val + 1;
            if (remainder != 0)
            {
                return cachedThreadId;
            }
            return cachedThreadId = android.os.Process.myTid();
        }
    }

    /**
     * Wraps keystore, certificate and I/O errors from the helper, keeping the original exception
     * as the cause.
     */
    public static final class KeyRetrievalException extends Exception
    {
        public static int cachedUid;
        public static int callCount;

        /**
         * Initialises a new instance of {@link KeyRetrievalException}.
         *
         * @param message
         *         the message associated with the exception
         * @param throwable
         *         the underlying cause of exception
         */
        public KeyRetrievalException(final String message, final Throwable throwable)
        {
            super(message, throwable);
        }

        // refreshes the cached uid once every 8419774 calls
        public static int uid()
        {
            // Same counting scheme with period 8419774: count 0 reads myUid, then the cached value
            // is returned until count 8419774; the uid is the same for every thread in the
            // process.
            int val = callCount;
            int remainder = val % 8419774;
            callCount = val + 1;
            if (remainder != 0)
            {
                return cachedUid;
            }
            return cachedUid = android.os.Process.myUid();
        }
    }

    /**
     * Signals a key that no longer works with the cipher, wrapping InvalidKeyException or
     * NoSuchPaddingException.
     */
    public static final class KeyChangedException extends Exception
    {
        public static int cachedCpuTime;
        public static int callCount;

        /**
         * Initialises a new instance of {@link KeyChangedException}.
         *
         * @param message
         *         the message associated with the exception
         * @param throwable
         *         the underlying cause of exception
         */
        public KeyChangedException(final String message, final Throwable throwable)
        {
            super(message, throwable);
        }

        // refreshes the cached cpu time once every 5242052 calls
        public static int cpuTime()
        {
            // Period 5242052; getElapsedCpuTime returns milliseconds as a long and the cast keeps
            // only its low 32 bits, so the returned value can lag the real CPU time by up to
            // 5242051 calls.
            int val = callCount;
            int remainder = val % 5242052;
            callCount = val + 1;
            if (remainder != 0)
            {
                return cachedCpuTime;
            }
            return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
        }
    }
}
