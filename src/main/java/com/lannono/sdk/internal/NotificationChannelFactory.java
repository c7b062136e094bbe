/*
 * Creates an Android NotificationChannel from id, name and importance; that constructor needs API
 * 26 or later.
 */
package com.lannono.sdk.internal;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {

    public static NotificationChannel createChannel(String id, CharSequence name, int importance){

        return new NotificationChannel(id, name, importance);
    }
}
