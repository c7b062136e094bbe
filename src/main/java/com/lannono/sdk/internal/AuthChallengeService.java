package com.lannono.sdk.internal;

import io.reactivex.Single;

public interface AuthChallengeService {

    Single<String> onConfirm(Metadata challenge, String nonce);

    Single<Boolean> onCancel(String status);

    Single<Boolean> onConfirm(String userId, String nonce, String status);

}
