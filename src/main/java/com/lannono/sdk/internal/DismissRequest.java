package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

/**
 * The request body of AuthApi's dismiss call. No caller builds one, so it holds no fields.
 */
public class DismissRequest implements JsonModel {
}
