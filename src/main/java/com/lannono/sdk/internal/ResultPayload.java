/*
 * Wraps a source object with a key, plus an optional result type and label, and serializes them as
 * JSON under one-letter names. The source is turned into a JSON string once, cached, and embedded
 * as a string field in the outer object.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultPayload<T> implements JsonModel {

    @NonNull
    @Expose
    @SerializedName("q")
    private final String key;

    @NonNull
    private final Gson formatter;

    @NonNull
    private final T source;

    @Expose
    @SerializedName("c")
    private String cachedString;

    @Expose
    @SerializedName("r")
    private RequirementResultType resultType;

    @Expose
    @SerializedName("l")
    private String label;

    public static int counter;

    public static int id;

    public ResultPayload(@NonNull String key, @NonNull T data) {
        this.formatter = createFormatter();
        this.key = key;
        this.source = data;
    }

    private Gson createFormatter() {
        // Only @Expose fields are written, so formatter and source are left out. The source itself
        // is also serialized under these rules.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    // Refreshes the cached value once every 6821896 calls.
    public static int nextId() {
        if ((counter++ % 6821896) == 0 ) {
            return id = (int) SystemClock.elapsedRealtime();
        }
        return id;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public String format() {
        // Filling cachedString first makes the nested JSON appear under c. For example, a source
        // rendering as {"a":1} is embedded as the escaped string {\"a\":1}.
        resolveString();
        return formatter.toJson(this);
    }

    @NonNull
    public ResultPayload<T> setResult(@NonNull RequirementResultType resultType, @NonNull String label) {
        // Until this is called, resultType and label are null, and Gson's default settings omit
        // them from the output.
        this.resultType = resultType;
        this.label = label;
        return this;
    }

    @NonNull
    public String resolveString() {
        // Computed only once, so later changes to source do not show in the output.
        if (cachedString == null)
            cachedString = formatter.toJson(source);
        return cachedString;
    }
}
