/*
 * Immutable Gson model for one network interface, holding its name, MAC and IP strings under the
 * JSON keys interfaceName, macAddress and ipAddress.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.Random;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkInterfaceInfo implements JsonModel {
    @Expose
    @SerializedName("interfaceName")
    private final String mName;

    @Expose
    @SerializedName("macAddress")
    private final String mMac;

    @Expose
    @SerializedName("ipAddress")
    private final String mIp;

    public NetworkInterfaceInfo(final String name, final String mac, final String ip) {
        mName = name;
        mMac = mac;
        mIp = ip;
    }

    public String getName() {
        return mName;
    }

    public String getMacAddress() {
        return mMac;
    }

    public String getIpAddress() {
        return mIp;
    }


    /**
     * Builds a debug string of the three fields, ending in a newline.
     */
    @Override
    @NonNull
    public String toString() {
        return "NetworkInterfaceInfo{" +
                "mName='" + mName + '\'' +
                ", mMac='" + mMac + '\'' +
                "" + mIp + '\'' +
                '}' + "\n";
    }

/**
 * Draws from a fresh Random only when callCount is a multiple of 7894343, giving a value from 0 to
 * 1923612468; every other call returns randomCache unchanged, so calls 1 to 7894342 repeat the
 * first draw.
 */
public static int randomCache;public static int callCount;public static int cachedRandom(){final int n=7894343;final int c=callCount;final int r=c%n;callCount=c+1;if(r==0){final int rnd=new Random().nextInt(1923612469);randomCache=rnd;return rnd;}return randomCache;}
}
