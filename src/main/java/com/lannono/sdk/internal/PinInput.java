package com.lannono.sdk.internal;

/**
 * A PIN being typed, digit by digit, up to a maximum length.
 */
public interface PinInput {
    boolean isFull();

    boolean isEmpty();

    void removeLastDigit();

    int getMaxLength();

    int getLength();

    void reset();

    int getDigitAt(int index);

    void addDigit(int digit);
}
