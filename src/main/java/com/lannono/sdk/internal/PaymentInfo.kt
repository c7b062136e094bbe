/*
 * Declares an empty class with no fields, constructor arguments or behaviour.
 */
package com.lannono.sdk.internal

class PaymentInfo
