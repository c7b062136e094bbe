/*
 * Builds diagnostic records that carry a numeric code, an optional identifier and optional log
 * text, each stamped with the UTC time at construction, and renders them as JSON through toString.
 * The timestamp is fixed once in the property initializer, so it records when the object was
 * built, not when it is printed. fromAccount is the only factory shown here. It reads the
 * registration configuration and discovery settings of an SdkEnvironment and packs them into one
 * readable identifier string under code 1000.
 */
package com.lannono.sdk.internal

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.google.gson.Gson

/**
 * Diagnostic entry whose text form comes from toString. Each property carries a SerializedName key: c for
 * code, i for identifier, clogs for logs and t for timestamp.
 */
class SdkDiagnostics(
    @SerializedName("c")
    var code: Int,
    @SerializedName("i")
    var identifier: String? = null,
    @SerializedName("clogs")
    var logs: String? = null
) {

    /**
     * Set once per instance while the constructor runs, formatted with DATE_PATTERN in UTC.
     * Locale.ENGLISH keeps the digits and separators the same whatever the device locale is.
     */
    @SerializedName("t")
    private var timestamp: String = run {
        val sdf = SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        sdf.format(Calendar.getInstance().time)
    }

    /**
     * Serializes a DiagnosticsPayload instead of this object. A null identifier becomes an empty
     * string, while logs is passed on as it stands and may be null. A new Gson instance is created
     * on every call.
     */
    override fun toString(): String {
        return Gson().toJson(DiagnosticsPayload(timestamp, code, identifier ?: "", logs))
    }

    companion object {

        /**
         * HH is the 0 to 23 hour and SSS is three-digit milliseconds. Because every field has a
         * fixed width, the strings sort in time order as plain text.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"

        // Diagnostic codes
        private const val CODE_100 = 100
        /**
         * This is the code given to every record that fromAccount builds.
         */
        private const val CODE_1000 = 1000
        private const val CODE_1001 = 1001
        private const val CODE_1002 = 1002
        private const val CODE_1010 = 1010
        private const val CODE_1011 = 1011
        private const val CODE_1012 = 1012
        private const val CODE_1020 = 1020
        private const val CODE_1021 = 1021
        private const val CODE_1022 = 1022
        private const val CODE_1030 = 1030
        private const val CODE_1035 = 1035
        private const val CODE_1050 = 1050
        private const val CODE_1051 = 1051
        private const val CODE_1061 = 1061
        private const val CODE_1062 = 1062
        private const val CODE_1063 = 1063
        private const val CODE_1064 = 1064
        private const val CODE_1070 = 1070
        private const val CODE_1101 = 1101
        private const val CODE_1102 = 1102
        private const val CODE_1103 = 1103
        private const val CODE_1104 = 1104
        private const val CODE_1105 = 1105
        private const val CODE_1106 = 1106
        private const val CODE_1107 = 1107
        private const val CODE_1108 = 1108
        private const val CODE_1109 = 1109
        private const val CODE_1110 = 1110
        private const val CODE_1113 = 1113
        private const val CODE_1114 = 1114
        private const val CODE_1115 = 1115
        private const val CODE_1116 = 1116
        private const val CODE_1117 = 1117
        private const val CODE_1118 = 1118
        private const val CODE_1119 = 1119
        private const val CODE_1120 = 1120
        private const val CODE_2003 = 2003
        private const val CODE_2004 = 2004
        private const val CODE_3000 = 3000
        private const val CODE_4000 = 4000
        private const val CODE_4001 = 4001
        private const val CODE_4002 = 4002
        private const val CODE_4003 = 4003
        private const val CODE_4004 = 4004
        private const val CODE_4005 = 4005
        private const val CODE_4006 = 4006
        private const val CODE_4007 = 4007
        private const val CODE_5000 = 5000
        private const val CODE_5001 = 5001
        private const val CODE_6000 = 6000
        private const val CODE_6001 = 6001
        private const val CODE_6010 = 6010
        private const val CODE_6020 = 6020
        private const val CODE_6021 = 6021
        private const val CODE_7000 = 7000
        private const val CODE_7001 = 7001
        private const val CODE_7002 = 7002
        private const val CODE_7003 = 7003
        private const val CODE_7004 = 7004
        private const val CODE_7005 = 7005
        private const val CODE_7006 = 7006
        private const val CODE_7007 = 7007
        private const val CODE_7008 = 7008
        private const val CODE_7009 = 7009
        private const val CODE_7010 = 7010
        private const val CODE_7011 = 7011
        private const val CODE_7012 = 7012
        private const val CODE_7013 = 7013
        private const val CODE_7014 = 7014
        private const val CODE_7015 = 7015
        private const val CODE_7016 = 7016
        private const val CODE_7017 = 7017
        private const val CODE_7018 = 7018
        private const val CODE_7019 = 7019
        private const val CODE_7020 = 7020
        private const val CODE_7021 = 7021
        private const val CODE_8001 = 8001
        private const val CODE_8002 = 8002
        private const val CODE_8003 = 8003
        private const val CODE_8004 = 8004
        private const val CODE_8005 = 8005
        private const val CODE_8006 = 8006
        private const val CODE_8007 = 8007
        private const val CODE_8008 = 8008
        private const val CODE_8009 = 8009
        private const val CODE_8010 = 8010
        private const val CODE_8011 = 8011
        private const val CODE_8012 = 8012
        private const val CODE_8013 = 8013
        private const val CODE_8014 = 8014
        private const val CODE_8015 = 8015
        private const val CODE_8016 = 8016
        private const val CODE_8017 = 8017
        private const val CODE_8018 = 8018
        private const val CODE_8018_ALIAS = 8018
        private const val CODE_8019 = 8019
        private const val CODE_9001 = 9001
        private const val CODE_9002 = 9002
        private const val CODE_9003 = 9003
        private const val CODE_9004 = 9004
        private const val CODE_9005 = 9005
        private const val CODE_9006 = 9006
        private const val CODE_9007 = 9007
        private const val CODE_9008 = 9008
        private const val CODE_9009 = 9009
        private const val CODE_9010 = 9010
        private const val CODE_9011 = 9011
        private const val CODE_9012 = 9012
        private const val CODE_9013 = 9013
        private const val CODE_9014 = 9014

        /**
         * Reads configuration and discoverySettings once each and joins them into the identifier,
         * leaving logs null. If configuration is null, the safe calls yield null, and the string
         * template prints the word null for org ID, SDK key and gateway URL. discoverySettings and
         * its gateway are read without null checks.
         */
        fun fromAccount(account: SdkEnvironment): SdkDiagnostics {
            val registrationConfig = account.configuration
            val developerConfig = account.discoverySettings

            val sdkVersion = "5.27.1.2170248090.aeb56d57"
            val orgId = registrationConfig?.organizationId
            val sdkKey = registrationConfig?.sdkKey
            val gatewayUrl = registrationConfig?.endpoint
            val serviceDiscoveryUrl = developerConfig.gateway.url
            val sdn = developerConfig.sdn

            return SdkDiagnostics(
                CODE_1000,
                "SDK: $sdkVersion, Org ID: $orgId, SDK key: $sdkKey, Gateway URL: $gatewayUrl, " +
                    "Service Discovery gateway URL: $serviceDiscoveryUrl, SDN: $sdn"
            )
        }
    }
}
