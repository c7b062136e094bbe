/*
 * Wraps one DataCollector, of any type argument, in a holder that adds no behavior of its own.
 */
package com.lannono.sdk.internal

class DataCollectorHolder(
    val dataCollection: DataCollector<*>
) {

}
