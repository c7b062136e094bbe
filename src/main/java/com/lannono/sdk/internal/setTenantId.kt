package com.lannono.sdk.internal

import com.lannono.sdk.softtokens.domain.ProtectionMechanism

/** The requirement spec for the protection mechanism a soft token runs under. */
open class setTenantId(val mechanism: ProtectionMechanism) {

    companion object {
        /** The spec for HPIN. */
        @JvmStatic
        fun onBind(): setTenantId = setTenantId(ProtectionMechanism.HPIN)

        /** The spec for HBIO. */
        @JvmStatic
        fun onError(): setTenantId = setTenantId(ProtectionMechanism.HBIO)
    }
}
