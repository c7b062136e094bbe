/*
 * Contract the wait screen calls: start or resume a wait, switch to an alternative factor, submit
 * credentials, and finish with a message and flags.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

abstract public interface WaitPresenter extends Finishable {

    void onWaitStarted();

    void startAltMethod(@NonNull AuthMechanismFactorType mechanism, MechanismMode mechanismMode);

    void submitCredentials(@NonNull String email, @NonNull String softToken);

    void resumeWait(@NonNull WaitDialogInfo waitInfo);

    void finishWait(@NonNull String message, @NonNull DisplayFlags status);
}
