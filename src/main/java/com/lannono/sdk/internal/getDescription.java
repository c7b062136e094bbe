package com.lannono.sdk.internal;

/**
 * Plain holder for the position, the character pair and its table rows and columns that the
 * pair decoding loop of AnonymousCollectionDetailsBuilder reads and writes. It decodes nothing
 * itself.
 */
public final class getDescription {
    public int onCancel;
    public char onConfirm;
    public char onAuthenticate;
    public int onBind;
    public int onError;
    public int setAuthenticatorCallback;
    public int sendResult;
}
