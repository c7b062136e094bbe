package com.lannono.sdk.internal;

import java.util.Random;

public class RandomHolder {
    public static int randomValue = 0;
    public static int randomCallCount = 0;
    // a new random value is drawn once every 7483941 calls
    public static int getRandomValue() {
        // randomValue is 0 until the first call, and that call always draws because the count
        // starts at 0.
        if (randomCallCount % 7483941 == 0) {
            randomValue = new Random().nextInt();
        }
        randomCallCount++;
        return randomValue;
    }
}
