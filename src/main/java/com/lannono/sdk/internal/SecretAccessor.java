/*
 * Returns the secret field reached through the SubscriberConfig.Holder type.
 */
package com.lannono.sdk.internal;

public abstract class SecretAccessor {
    public static SecretValue currentSecret() {
        return ((SubscriberConfig.Holder) null).secret;
    }
}
