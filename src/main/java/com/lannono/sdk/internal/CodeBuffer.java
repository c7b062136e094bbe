package com.lannono.sdk.internal;

/**
 * A buffer of typed code digits; OtpDigitBuffer holds the digits of a one-time code and
 * PhoneCodeAuthenticator receives it once entered.
 */
public interface CodeBuffer {

    boolean isFull();

    boolean isEmpty();

    void addDigit(int digit);

    void removeLast();

    int getCapacity();

    int getSize();

    void clear();

    int getDigit(int index);
}
