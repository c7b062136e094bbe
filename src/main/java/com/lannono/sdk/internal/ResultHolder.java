package com.lannono.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.util.DependencyProvider;

/**
 * Class that will hold the pending requirement through the Authenticator lifecycle
 * and builds signed results when needed by the BaseAuthenticator
 */
public class ResultHolder<T> {

    public static int callCount;
    public static int threadCount;

    @NonNull
    private final com.lannono.cryptolib.Crypto crypto = DependencyProvider.getInstance().getCrypto();

    /**
     * Holds the AuthenticatorRequirement data until an authentication
     * result event occurs.
     */
    @Nullable
    public ResultPayload<T> pending = null;

    /**
     * Reads the thread count only on every 6021540th call. Other calls return the cached value.
     */
    public static int sampleThreadCount() {
        if (shouldCollectSample()) {
            threadCount = Thread.activeCount();
        }
        return threadCount;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 6021540;
        callCount++;
        return sample == 0;
    }

    /**
     * Instantiates an AuthenticatorResult builder with the signature randomness injected.
     *
     * @param currentResultType the {@code RequirementResultType} of the result.
     * @return AuthenticatorResult builder with signature injected.
     */
    @NonNull
    public final FactorTypes.Builder buildResult(@NonNull RequirementResultType currentResultType) {

        // Needs a pending requirement. After a reset clears it, every result build throws here.
        if (pending == null) {
            throw new IllegalStateException("No requirement currently in progress");
        }

        final String signatureRandomBytes = crypto.getSignatureRandomness();
        // The randomness goes into the pending copy before signing, so the signed content reflects
        // the same randomness and result type that the builder carries.
        final ResultPayload<T> currentPending = pending.setResult(currentResultType, signatureRandomBytes);
        final String signature = crypto.signAuthResult(null, currentPending.format());

        return new FactorTypes.Builder(currentPending.getKey())
                .setResult(currentResultType)
                .setClientRandom(signatureRandomBytes)
                .setPresentedData(currentPending.resolveString())
                .setSignature(signature);
    }
}
