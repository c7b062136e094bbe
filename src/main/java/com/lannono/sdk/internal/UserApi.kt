package com.lannono.sdk.internal

/** CallsignRxSdkImpl creates the subscriber endpoints under this name. */
typealias UserApi = SubscriberApi
