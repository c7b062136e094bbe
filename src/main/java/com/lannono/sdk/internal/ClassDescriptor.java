/*
 * A Gson JSON model holding a class name and extra attributes, written under the keys "className"
 * and "additionalAttributes". A static helper returns the VM's maximum heap size from a cache,
 * which it refreshes on the first call and then once every 7072810 calls.
 */
package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassDescriptor implements JsonModel {

    public static int callCount;
    public static int cachedMaxMemory;

    public static int maxMemory() {
        int c = callCount++;
        // Call 0 reads the runtime, calls 1 to 7072809 return the cached value, and call 7072810
        // reads it again.
        if (c % 7072810 != 0) return cachedMaxMemory;
        // The cast to int keeps only the low 32 bits of the long byte count.
        return cachedMaxMemory = (int) Runtime.getRuntime().maxMemory();
    }

    @Expose
    @SerializedName("className")
    String mClassName;

    public void setClassName(String className) {
        mClassName = className;
    }

    @Expose
    @SerializedName("additionalAttributes")
    AdditionalAttributes mAdditionalAttributes;

    public AdditionalAttributes getAdditionalAttributes() {
        return mAdditionalAttributes;
    }

    public String getClassName() {
        return mClassName;
    }

    public void setAdditionalAttributes(AdditionalAttributes additionalAttributes) {
        mAdditionalAttributes = additionalAttributes;
    }
}
