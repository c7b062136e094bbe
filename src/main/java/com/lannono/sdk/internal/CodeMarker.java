/*
 * Defines a method-only annotation that carries one int and is kept at runtime, so reflection can
 * read it.
 */
package com.lannono.sdk.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CodeMarker {
    int value() ;
}
