package com.lannono.sdk.internal

/**
 * The endpoint's numeric code: the same annotation as [RequestCode], under the name some API
 * methods use.
 */
typealias EndpointCode = RequestCode
