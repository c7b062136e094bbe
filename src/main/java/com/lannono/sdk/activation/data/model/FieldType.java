/*
 * Lists work, personal and mobile as the kinds of a field.
 */
package com.lannono.sdk.activation.data.model;

public enum FieldType {

    WORK,
    PERSONAL,
    MOBILE
}
