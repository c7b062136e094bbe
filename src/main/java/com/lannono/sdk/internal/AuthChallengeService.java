package com.lannono.sdk.internal;

import e3.p_2;

public interface AuthChallengeService {

    p_2<String> onConfirm(Metadata challenge, String nonce);

    p_2<Boolean> onCancel(String status);

    p_2<Boolean> onConfirm(String userId, String nonce, String status);

}
