package com.lannono.sdk.common.data.network.model;

/**
 * Marker interface for network models.
 */
public interface JsonModel {
}
