/*
 * Copies the varargs into a new list, throwing NullPointerException on any null element, then
 * returns a read-only view of that copy; empty input gives an empty list.
 */
package com.lannono.sdk.authentication.ui.pin.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Static utility methods pertaining to collection classes like {@link java.util.Collection}.
 */
public abstract class CollectionUtils {

    @SafeVarargs
    public static <T> List<T> toUnmodifiableList(T... objects) {
        List<T> views = new ArrayList<>(objects.length);

        for (T view : objects) {
            views.add(Objects.requireNonNull(view));
        }

        return Collections.unmodifiableList(views);
    }
}
