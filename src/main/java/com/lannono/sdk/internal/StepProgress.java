package com.lannono.sdk.internal;

/**
 * Progress that a {@link StepIndicator} draws: how many steps there are, how many are done, and
 * the number shown on each done step. The PIN screen's code buffer is one.
 */
public interface StepProgress {

    int getStepCount();

    int getCurrentStep();

    int getDigit(int index);
}
