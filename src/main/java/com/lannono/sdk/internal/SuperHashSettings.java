package com.lannono.sdk.internal;

import com.lannono.sdk.common.data.network.model.JsonModel;

/**
 * One entry of CollectionSettings' "superHash" array; no field of it is read.
 */
public class SuperHashSettings implements JsonModel {
}
