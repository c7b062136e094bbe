/*
 * Picks a key for an activity item: its non-blank service name, else an organisation name without
 * the "org-" prefix, else null.
 */
package activityfeed.keys

import activityfeed.model.LocalActivityItem

object ActivityKeyResolver {
    fun LocalActivityItem.resolveKey() : String? {
        return when {
            serviceName.isNullOrBlank().not() -> serviceName
            organisationDisplayName.isNotEmpty() && !organisationDisplayName.startsWith("org-") -> organisationDisplayName
            else -> null
        }
    }
}
