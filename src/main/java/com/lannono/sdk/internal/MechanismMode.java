/*
 * Callbacks for one mechanism flow: a combination result on success, a throwable on failure, and
 * string payloads for cancel and confirm.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult;

public interface MechanismMode {
    String NAME = "MechanismMode";

    void onSuccess(@NonNull RequirementsCombinationResult deviceId);
    void onFailure(@NonNull Throwable throwable);
    void onCancelled(String userHandle);
    void onConfirmed(String authenticatorData);
}
