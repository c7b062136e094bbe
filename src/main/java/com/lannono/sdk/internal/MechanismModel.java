/*
 * JSON model of an authentication mechanism holding a choice type, a list of choices, a display
 * name and an id, mapped by Gson to the keys named in the annotations.
 */
package com.lannono.sdk.internal;

import com.lannono.arocontroller.model.policy.requirements.SelectionDataType;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MechanismModel implements JsonModel {
    public static int numThreadID;
    public static int threadID;
    @Expose
    @SerializedName("choiceType")
    private SelectionDataType mChoiceType;
    @Expose
    @SerializedName("choices")
    private List<AuthMechanismType> mChoices;
    @Expose
    @SerializedName("displayName")
    private String mDisplayName;
    @Expose
    @SerializedName("id")
    private String mId;

    /**
     * Re-reads the current thread id on the first call and on every 5494391st after; other calls
     * return the cached value, even from another thread.
     */
    public static int threadId() {
        if ((threadID++) % 5494391 != 0) {
            return numThreadID;
        }
        long id = Thread.currentThread().getId();
        numThreadID = (int) id;
        return (int) id;
    }
}
