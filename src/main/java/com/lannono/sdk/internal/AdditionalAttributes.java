package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

/**
 * ClassDescriptor's "additionalAttributes" object; no field of it is read.
 */
public class AdditionalAttributes implements JsonModel {
}
