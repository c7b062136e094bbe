package com.lannono.sdk.internal;

/**
 * Holder for the tag value.
 */
public final class TagHolder {

    /**
     * The tag is TaggedComponent's simple name, not TagHolder's.
     */
    private static final String TAG = TaggedComponent.class.getSimpleName();

    /**
     * Access the tag value.
     * @return The tag value.
     */
    public static final String getTag() { return TAG; }
}
