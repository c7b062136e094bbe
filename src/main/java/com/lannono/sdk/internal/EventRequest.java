package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

/**
 * The event that is posted to the event endpoint
 */
public class EventRequest implements JsonModel {
}
