/*
 * Supplies an ExternalAuthFragment through a single no-argument create method.
 */
package com.lannono.sdk.authentication;

public interface ExternalAuthFragmentFactory {
    ExternalAuthFragment create();
}
