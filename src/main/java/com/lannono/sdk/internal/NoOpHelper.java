/*
 * Offers a static method whose empty body does nothing when called.
 */
package com.lannono.sdk.internal;

public abstract class NoOpHelper {
    public static void noOp() {

    }
}
