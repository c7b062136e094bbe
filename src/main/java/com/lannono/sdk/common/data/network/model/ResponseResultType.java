package com.lannono.sdk.common.data.network.model;

/**
 * The result a server response reports for a request.
 */
public enum ResponseResultType {
    SUCCESS,
    CONTINUE,
    WAIT,
    DENIED
}
