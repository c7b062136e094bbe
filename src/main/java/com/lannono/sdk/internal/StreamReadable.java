package com.lannono.sdk.internal;

import java.io.IOException;

/**
 * A registered class of ObjectReader: it is created with its no-arg constructor, then reads its
 * own fields from the reader.
 */
public interface StreamReadable {

    void readFrom(ObjectReader reader) throws IOException;
}
