package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that carries the payload under "request"; built with {@link onConfirm}.
 *
 * @param <T> payload type
 */
public class getUserInfo<T> implements JsonModel {

    @Expose
    @SerializedName("request")
    private final T mRequest;

    private getUserInfo(T request) {
        mRequest = request;
    }

    /** Builder: set the payload in {@link #onBind}, then build with {@link #onCancel()}. */
    public static class onConfirm<T> {
        public T onBind;

        public getUserInfo<T> onCancel() {
            return new getUserInfo<>(onBind);
        }
    }
}
