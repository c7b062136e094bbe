/*
 * Reports the device's Build.HARDWARE value under the label "hardware", passing it to a
 * createHashStrategy and also returning it from call().
 */
package com.lannono.sdk.internal

import android.os.Build

class getResult(
  private val getCalendarData: getQualifiedIdentity
) : copy() {

  override fun onError(
    createHashStrategy: createHashStrategy
  ) {
createHashStrategy.onConfirm(
      Build.HARDWARE
    )
  }

  override fun call(): Any =
          Build.HARDWARE

  override fun onError() =
    "hardware"
}
