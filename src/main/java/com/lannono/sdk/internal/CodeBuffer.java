package com.lannono.sdk.internal;

/**
 * A buffer of typed code digits; OtpDigitBuffer holds the digits of a one-time code and
 * PhoneCodeAuthenticator receives it once entered. The PIN screen's step indicator draws it: one
 * step per digit of capacity, the typed ones done.
 */
public interface CodeBuffer extends StepProgress {

    boolean isFull();

    boolean isEmpty();

    void addDigit(int digit);

    void removeLast();

    int getCapacity();

    int getSize();

    void clear();

    int getDigit(int index);

    @Override
    default int getStepCount() {
        return getCapacity();
    }

    @Override
    default int getCurrentStep() {
        return getSize();
    }
}
