package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.TransactionResult;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The default cryptography provider the SDK attributes hand out: it runs the transaction
 * requests of a pending authentication (polling, alternative method, cancel, submit) as
 * Completables.
 */
public interface CryptoNative {

    /**
     * Requests the alternative authentication method {@code method} with {@code parameters}; the
     * outcome goes to {@code mechanismMode}.
     */
    Completable onCancel(@NonNull String method, @NonNull String parameters, MechanismMode mechanismMode);

    /**
     * Polls the transaction {@code transactionId} of {@code userId} once; the outcome goes to
     * {@code mechanismMode}.
     */
    Completable onBind(@NonNull String userId, @NonNull String transactionId, MechanismMode mechanismMode);

    /** Sends the cancel request. */
    Completable onCancel(@NonNull CancelRequest request);

    /** Sends the QR code content request; emits the resulting transaction. */
    Single<TransactionResult> onCancel(@NonNull QrCodeContentRequest request);

    /** Sends the transaction request. */
    Completable submitTransaction(@NonNull TransactionRequestDetails request);

    /**
     * Key-mixing dispatcher. The case index is key4 + key6; the other keys only take part in the
     * mixing. Case 1 submits the TransactionRequestDetails in args[1] through the CryptoNative in
     * args[0] and gives its Completable.
     */
    static Object onError(int key1, int key2, int key3, int key4, int key5, int key6, Object[] args) {
        switch (key4 + key6) {
            case 1:
                return ((CryptoNative) args[0]).submitTransaction((TransactionRequestDetails) args[1]);
            default:
                throw new IllegalArgumentException("no case " + (key4 + key6));
        }
    }
}
