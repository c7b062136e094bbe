/*
 * Gson-mapped pair of nullable flags, remoteWipe and crash, both defaulting to true and compared
 * by value.
 */
package com.lannono.sdk.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class CallsignError(

    /**
     * Instructs the app to perform remote wipe
     */
    @field:Expose
    @field:SerializedName("remoteWipe")
    private val remoteWipe: Boolean? = true,

    /**
     * Instructs the app to crash
     */
    @field:Expose
    @field:SerializedName("crash")
    private val crash: Boolean? = true

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CallsignError) {
            return false
        }
        // Equal only when both flags match, with null matching only null.
        return remoteWipe == other.remoteWipe && crash == other.crash
    }

    override fun hashCode(): Int {
        // A null flag hashes as 0; remoteWipe=true, crash=null gives 1231*31 = 38161.
        return (remoteWipe?.hashCode() ?: 0) * 31 + (crash?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "RaspAction(remoteWipe=$remoteWipe, crash=$crash)"
    }

    /**
     * Returns the raw flag, so callers must handle true, false and null.
     */
    fun shouldRemoteWipe(): Boolean? {
        return remoteWipe
    }

    fun shouldCrash(): Boolean? {
        return crash
    }
}
