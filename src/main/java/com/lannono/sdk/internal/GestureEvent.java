package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

/**
 * The values of one gesture capture
 */
public class GestureEvent implements JsonModel {
}
