/*
 * Lists three collector kinds: mobile device, mobile location and call status.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext

enum class CollectorType {
    MOBILE_DEVICE,
    MOBILE_LOCATION,
    CALL_STATUS
}
