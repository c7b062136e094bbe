package com.lannono.sdk.internal;

/**
 * Base of the SDK's data collectors; T is the type of the value a collector gathers.
 */
public abstract class DataCollector<T> {
}
