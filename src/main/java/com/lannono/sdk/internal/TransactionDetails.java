/*
 * A mutable JSON model for a transaction prompt. It holds a name, content, an optional
 * description, an intervention template id and a map of response options, each written by Gson
 * under its serialized name. Its fields are filled through setters or by Gson. The @NonNull marks
 * are annotations only, so a new instance starts with every field null until set. A static helper
 * returns the app's user id from a cache, refreshed on the first call and once every 6202515 calls
 * after that.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetails implements JsonModel {

    public static int cachedUid;
    public static int callCount;

    public static int uid() {
        int c = callCount++;
        if (c % 6202515 != 0) return cachedUid;
        return cachedUid = android.os.Process.myUid();
    }
    @Expose
    @SerializedName("name")
    private @NonNull String mName;

    @Expose
    @SerializedName("content")
    private @NonNull String mContent;

    @Expose
    @SerializedName("description")
    private String mDescription;

    @Expose
    @SerializedName("interventionTemplateId")
    private @NonNull String mInterventionTemplateId;

    /**
     * Gson reads this map from a JSON object whose keys and values are strings.
     */
    @Expose
    @SerializedName("responseOptions")
    private @NonNull Map<String, String> mResponseOptionsMap;

    @NonNull
    public String getName() {
        return mName;
    }

    @NonNull
    public String getInterventionTemplateId() {
        return mInterventionTemplateId;
    }

    public void setName(@NonNull String name) {
        mName = name;
    }

    public void setContent(@NonNull String content) {
        mContent = content;
    }

    public void setInterventionTemplateId(@NonNull String interventionTemplateId) {
        mInterventionTemplateId = interventionTemplateId;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * The map is stored by reference, so later changes made by the caller show through
     * getResponseOptionsMap.
     */
    public void setResponseOptionsMap(@NonNull Map<String, String> responseOptionsMap) {
        mResponseOptionsMap = responseOptionsMap;
    }

    public String getDescription() {
        return mDescription;
    }

    @NonNull
    public Map<String, String> getResponseOptionsMap() {
        return mResponseOptionsMap;
    }

    @NonNull
    public String getContent() {
        return mContent;
    }
}
