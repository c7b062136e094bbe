/*
 * Enumerates two processing states, NOT_PROCESSING and PROCESSING, carrying no further data.
 */
package com.lannono.arocontroller.model;

public enum AroProcessingState {
    NOT_PROCESSING,
    PROCESSING
}
