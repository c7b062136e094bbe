/*
 * Captures one location reading as a JSON-serializable snapshot, adding whether a VPN transport is
 * active and whether the reading was flagged as mocked. The constructor copies values from an
 * Android Location only when one is given, then stamps the wall-clock time in every case, so a
 * null location yields a snapshot holding just provider, method, permission and timestamp. Gson
 * annotations name each JSON key. Label strings for toString and the provider comparison come from
 * companion decoders that reach further static helpers through reflective calls looked up via
 * ReflectionCache.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.location.Location
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.sdk.common.data.network.model.JsonModel
import com.lannono.util.VersionUtils
import java.lang.reflect.Method
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Snapshot of the device location together with VPN and mock-location flags, serialized as JSON. */
public class LocationData
/**
 * Creates the snapshot from the given location, if any.
 *
 * @param location Current location, or null when none is available.
 *
 * @param provider Provider from which the location was obtained.
 *
 * @param permissionAvailable Whether location permission was available.
 */
constructor(
  location: Location?,
  provider: String,
  deviceLocationMethod: String?,
  permissionAvailable: Boolean,
  context: Context, isMock: Boolean,
) : JsonModel {
  // Read from the shared holder while the object is built; it is declared above init, so it is
  // already set when init calls detectVpn.
  private val versionUtils: VersionUtils = SecurityMenuPresenter.Holder.instance.versionUtils

  /**
   * @return Whether permission is available.
   */
  public fun isPermissionAvailable(): Boolean {
    return permissionAvailable
  }

  /** Stores the location accuracy as both the latitude and the longitude accuracy. */
  private fun setAccuracy(latitudeAccuracy: Double) {
    // Location reports one horizontal accuracy radius, so the same value fills both fields; an
    // accuracy of 12.5f is stored as 12.5 in each.
    this.latitudeAccuracy =
      latitudeAccuracy
    this.longitudeAccuracy =
      latitudeAccuracy
  }

  /** Determines whether a VPN transport is in use. */
  private fun detectVpn(context: Context): Boolean {
    // The service name comes from decryptPairs; the result is cast to ConnectivityManager only
    // inside the version branches, so below Lollipop it is fetched but never used.
    val connectivityService = context.getSystemService(
      decryptPairs("", 12 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).intern(),
    )
    // Marshmallow and later inspect only the active network, Lollipop and Lollipop MR1 scan every
    // network, and older releases lack NetworkCapabilities, so they answer false.
    return if (versionUtils.isAtLeastMarshmallow()) {
      isActiveNetworkVpn(connectivityService as ConnectivityManager)
    } else if (versionUtils.isAtLeastLollipop()) {
      isAnyNetworkVpn(connectivityService as ConnectivityManager)
    } else {
      false
    }
  }

  /** Checks whether the active network uses a VPN transport. */
  private fun isActiveNetworkVpn(connectivityManager: ConnectivityManager): Boolean {
    val activeNetwork: Network? = connectivityManager.activeNetwork
    val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
    // A null capabilities object reads as false rather than throwing.
    return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
  }

  /** Checks whether any known network uses a VPN transport. */
  private fun isAnyNetworkVpn(connectivityManager: ConnectivityManager): Boolean {
    val allNetworks: Array<Network> = connectivityManager.allNetworks
    // Entries may be null; they are kept here and skipped in the loop below, so a list holding
    // only null entries yields false.
    val capabilities = ArrayList<NetworkCapabilities?>(allNetworks.size)
    for (network in allNetworks) {
      capabilities.add(connectivityManager.getNetworkCapabilities(network))
    }
    if (!capabilities.isEmpty()) {
      for (networkCapabilities in capabilities) {
        if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
          return true
        }
      }
    }
    // Reached when there are no networks or when none reports a VPN transport.
    return false
  }

  /**
   * @return Whether the provider equals the expected provider name.
   */
  public fun isProviderMatch(): Boolean {
    // The expected name is decoded on each call, and == compares the stored provider string by
    // value.
    return provider == decryptPairs("", signOf(AudioTrack.getMinVolume()) + 11).intern()
  }

  /**
   * @return The mock-location flag, or null when no location was given.
   */
  public fun getMockLocation(): Boolean? {
    // Null whenever the constructor got no location, because isMockLocation is only assigned
    // inside the location branch of init.
    return isMockLocation
  }

  /**
   * Returns true when both latitude and longitude are set.
   */
  public fun hasCoordinates(): Boolean {
    // Both are assigned together in init, so this is false exactly when no location was given.
    return latitude != null && longitude != null
  }

  /** Latitude in degrees. */
  @Expose
  @SerializedName("latitude")
  private var latitude: Double? = null

  /** Longitude in degrees. */
  @Expose
  @SerializedName("longitude")
  private var longitude: Double? = null

  @Suppress("UnusedPrivateProperty")
  @Expose
  @SerializedName("obfuscatedLatitude")
  private var obfuscatedLatitude: Double? = null

  @Suppress("UnusedPrivateProperty")
  @Expose
  @SerializedName("obfuscatedLongitude")
  private var obfuscatedLongitude: Double? = null

  /**
   * Horizontal location accuracy, copied from [Location.getAccuracy].
   */
  @Expose
  @SerializedName("latitudeAccuracy")
  private var latitudeAccuracy: Double? = null

  /**
   * Horizontal location accuracy, copied from [Location.getAccuracy].
   */
  @Expose
  @SerializedName("longitudeAccuracy")
  private var longitudeAccuracy: Double? = null

  @Expose
  @SerializedName("altitude")
  private var altitude: Double? = null

  @Expose
  @SerializedName("altitudeAccuracy")
  private var altitudeAccuracy: Double? = null

  /**
   * Speed, copied from [Location.getSpeed].
   */
  @Expose
  @SerializedName("speed")
  private var speed: Float? = null

  /**
   * Heading, copied from [Location.getBearing].
   */
  @Expose
  @SerializedName("heading")
  private var heading: Float? = null

  /**
   * The name of the provider from which the location was retrieved.
   */
  @Expose
  @SerializedName("provider")
  private var provider: String? = provider

  /**
   * Indicates whether the location was reported as a mock location.
   */
  @Expose
  @SerializedName("mockLocation")
  private var isMockLocation: Boolean? = null

  /**
   * Indicates whether a VPN is in use on the device.
   */
  @Expose
  @SerializedName("vpnConnected")
  private var isVpnConnected: Boolean? = null

  /**
   * The API call that was used to get the location data.
   */
  @Expose
  @SerializedName("deviceLocationMethod")
  private var deviceLocationMethod: String? = deviceLocationMethod

  /**
   * Indicates whether location permission was available at the time of location acquisition.
   */
  @Expose
  @SerializedName("permissionAvailable")
  private val permissionAvailable: Boolean = permissionAvailable

  /**
   * When this location instance was created.
   */
  @Expose
  @SerializedName("locationTimestamp")
  private var timestamp: Long? = null

  // Kotlin runs property initializers and init blocks in declaration order; every field above is
  // declared before this block, so their = null defaults run first and do not overwrite the values
  // set here. Moving a field below init would reset it to null.
  init {
    decryptPairs("", 7 - Color.red(0)).intern()
    // Without a location, accuracy, coordinates, speed, heading and both flags stay null, and
    // detectVpn is never called.
    if (location != null) {
      setAccuracy(location.accuracy.toDouble())
      latitude = location.latitude
      longitude = location.longitude
      // getSpeed and getBearing return 0.0 when the fix has no such value, so a zero here can mean
      // the value was absent.
      speed = location.speed
      heading = location.bearing
      this.isVpnConnected = detectVpn(context)
      this.isMockLocation = isMock
    }
    // Wall-clock creation time, not the fix time from Location.getTime, and set even when location
    // is null.
    timestamp = System.currentTimeMillis()
  }

  /**
   * Returns all fields in a human-readable string. */
  override fun toString(): String {
    // 545 is only the initial capacity; the builder grows if the text is longer.
    val sb = StringBuilder(545)
    // Decoded labels alternate with field values; null fields append as the text null, and
    // provider is appended twice.
    sb
      .append(
        decryptSequence(
          22 - (ViewConfiguration.getWindowTouchSlop() shr 8),
          View.MeasureSpec.getMode(0),
          (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
        ).intern(),
      )
      .append(latitude)
      .append(decryptPairs("", signOf(PointF.length(0.0f, 0.0f)) + 12).intern())
      .append(longitude)
      .append(decryptPairs("", (ViewConfiguration.getWindowTouchSlop() shr 8) + 21).intern())
      .append(obfuscatedLatitude)
      .append(decryptPairs("", 22 - (ViewConfiguration.getJumpTapTimeout() shr 16)).intern())
      .append(obfuscatedLongitude)
      .append(
        decryptSequence(
          (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19,
          22 - signOf(TypedValue.complexToFloat(0)),
          (10409 - KeyEvent.getDeadChar(0, 0)).toChar(),
        ).intern(),
      )
      .append(latitudeAccuracy)
      .append(decryptPairs("", signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 20).intern())
      .append(longitudeAccuracy)
      .append(
        decryptSequence(
          signOf(SystemClock.elapsedRealtimeNanos()) + 10,
          TextUtils.indexOf("", "", 0, 0) + 41,
          (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
        ).intern(),
      )
      .append(altitude)
      .append(decryptPairs("", 18 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())
      .append(altitudeAccuracy)
      .append(decryptPairs("", signOf(PointF.length(0.0f, 0.0f)) + 8).intern())
      .append(speed)
      .append(
        decryptSequence(
          TextUtils.indexOf("", '0') + 11,
          52 - View.getDefaultSize(0, 0),
          (6174 - (Process.myTid() shr 22)).toChar(),
        ).intern(),
      )
      .append(heading)
      .append(decryptPairs("", signOf(ExpandableListView.getPackedPositionForChild(0, 0)) + 13).intern())
      .append(provider)
      .append(decryptPairs("", 19 - signOf(ViewConfiguration.getZoomControlsTimeout())).intern())
      .append(isMockLocation)
      .append(
        decryptSequence(
          TextUtils.indexOf("", "") + 15,
          61 - Process.getGidForName(""),
          View.MeasureSpec.getMode(0).toChar(),
        ).intern(),
      )
      .append(isVpnConnected)
      .append(decryptPairs("", (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 24).intern())
      .append(deviceLocationMethod)
      .append(decryptPairs("", (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 13).intern())
      .append(provider)
      .append(
        decryptSequence(
          24 - KeyEvent.getDeadChar(0, 0),
          ((Process.getThreadPriority(0) + 20) shr 6) + 77,
          (KeyEvent.normalizeMetaState(0) + 25983).toChar(),
        ).intern(),
      )
      .append(permissionAvailable)
      .append(
        decryptSequence(
          13 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
          signOf(SystemClock.uptimeMillis()) + 100,
          ((ViewConfiguration.getJumpTapTimeout() shr 16) + 8225).toChar(),
        ).intern(),
      )
      .append(timestamp)
      .append(decryptPairs("", (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1).intern())
    return sb.toString()
  }

  // Holds the key parts and the two decoders; each decoder calls static helpers found through
  // ReflectionCache and invoked with a null receiver.
  private companion object {
    /** Bytes from which the names of the reflectively loaded decoding methods are built. */
    private val methodNameBytes = byteArrayOf()

    private var keyPart3 = '\uB8DD'

    private var keyPart4 = '\u01DF'

    private var keyPart1 = '\u6098'

    private var keyPart2 = '\uF24F'

    /** Encoded characters read by [decryptSequence]. */
    private val encodedChars = charArrayOf()

    /**
     * Passed unchanged as the third argument of the per-character combine call in decryptSequence.
     */
    private val charKey = -276918425018694536L

    /** 0xfb44a789ad85c1c8 as a signed long. */
    private const val KEY_MASK = -0x4bb5876527a3e38L

    /** Runs a reflective call and rethrows the cause of a failure when there is one. */
    private inline fun <T> unwrapping(block: () -> T): T {
      // Method.invoke wraps a helper's exception in InvocationTargetException, so rethrowing the
      // cause surfaces the helper's own exception; a throwable with no cause is rethrown as is.
      try {
        return block()
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }

    /**
     * NaN is neither greater than nor equal to zero, so it maps to -1.
     */
    private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

    private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

    /**
     * Tests the negative case first, unlike the floating versions, but returns the same -1, 0 or
     * 1.
     */
    private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

    /** Decodes a string two characters at a time in 16 rounds each. */
    private fun decryptPairs(encoded: String, length: Int): String {
      val input = encoded.toCharArray()
      val cursor = PairCursor()
      val output = CharArray(input.size)
      cursor.position = 0
      val block = CharArray(2)
      // Input is consumed in pairs at position and position + 1; the loop ends only because the
      // reflective call at the bottom advances cursor.position, since nothing else here changes
      // it.
      while (cursor.position < input.size) {
        block[0] = input[cursor.position]
        block[1] = input[cursor.position + 1]
        // sum starts at 58224 and drops by 40503 after each of the 16 rounds: 58224, 17721, -22782
        // and so on, so each round mixes in a different offset in plain Int arithmetic.
        var sum = 58224
        for (round in 0 until 16) {
          val right = block[1]
          val left = block[0]
          // The key part is widened, XORed with KEY_MASK, then cut to Int and to Char, so only its
          // low 16 bits reach the mix.
          val mixedLeft = (left.code + sum) xor
            ((left.code shl 4) + (keyPart1.code.toLong() xor KEY_MASK).toInt().toChar().code)
          // Computes the new right half from the old right, the mixed left value, the left shifted
          // right by 5 and keyPart2; it replaces block[1] before the left half is computed, so the
          // two updates must keep this order.
          val newRight = unwrapping {
            var method = ReflectionCache.cached(595922181)
            // When cached returns null, the method is resolved by name and its four int
            // parameters; invoke gets a null receiver, so the target is a static method.
            if (method == null) {
              method = ReflectionCache.resolve(
                45 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                (View.MeasureSpec.makeMeasureSpec(0, 0) + 9396).toChar(),
                signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 3481,
                -716499221,
                false,
                methodName(0, 0, 0),
                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java),
              )
            }
            (method as Method).invoke(null, right.code, mixedLeft, left.code ushr 5, keyPart2.code) as Char
          }
          block[1] = newRight
          val mixedRight = (newRight.code + sum) xor
            ((newRight.code shl 4) + (keyPart3.code.toLong() xor KEY_MASK).toInt().toChar().code)
          // Uses the same helper id as the right-half update, now fed the old left, a mix built
          // from the new right, and keyPart4.
          val newLeft = unwrapping {
            var method = ReflectionCache.cached(595922181)
            if (method == null) {
              method = ReflectionCache.resolve(
                (ViewConfiguration.getLongPressTimeout() shr 16) + 45,
                (9396 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                3481 - ((Process.getThreadPriority(0) + 20) shr 6),
                -716499221,
                false,
                methodName(0, 0, 0),
                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java),
              )
            }
            (method as Method).invoke(null, left.code, mixedRight, newRight.code ushr 5, keyPart4.code) as Char
          }
          block[0] = newLeft
          sum -= 40503
        }
        // Each decoded pair is written back at the position it was read from, so output keeps the
        // input's layout.
        val position = cursor.position
        output[position] = block[0]
        output[position + 1] = block[1]
        // Moves the cursor to the next pair.
        unwrapping {
          var method = ReflectionCache.cached(201314470)
          if (method == null) {
            method = ReflectionCache.resolve(
              47 - View.MeasureSpec.getSize(0),
              (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
              (ViewConfiguration.getTapTimeout() shr 16) + 815,
              -47068344,
              false,
              methodName(0, 5, 0),
              arrayOf<Class<*>>(Any::class.java, Any::class.java),
            )
          }
          (method as Method).invoke(null, cursor, cursor)
        }
      }
      // Only the first length characters are returned; length larger than the input size makes the
      // String constructor throw.
      return String(output, 0, length)
    }

    /** Decodes [count] characters of [encodedChars] starting at [offset]. */
    private fun decryptSequence(count: Int, offset: Int, key: Char): String {
      // Works in two passes: the first turns each character into a Long through two reflective
      // helpers, the second narrows each Long to a Char.
      val cursor = IndexCursor()
      val values = LongArray(count)
      cursor.position = 0
      // Like decryptPairs, this loop relies on the reflective call at its end to move
      // cursor.position; with count 0 neither loop runs and an empty string is returned.
      while (cursor.position < count) {
        val index = cursor.position
        // offset + count must stay within encodedChars.
        val encoded = encodedChars[offset + index]
        val widened = unwrapping {
          var method = ReflectionCache.cached(-624644967)
          if (method == null) {
            method = ReflectionCache.resolve(
              60 - Process.getGidForName(""),
              ((ViewConfiguration.getTouchSlop() shr 8) + 2519).toChar(),
              1703 - (Process.myPid() shr 22),
              738899831,
              false,
              methodName(0, 0x25, 0),
              arrayOf<Class<*>>(Int::class.java),
            )
          }
          (method as Method).invoke(null, encoded.code) as Long
        }
        // The combine call receives the widened value, the character's index, charKey and the
        // per-call key.
        values[index] = unwrapping {
          var method = ReflectionCache.cached(-451702350)
          if (method == null) {
            method = ReflectionCache.resolve(
              39 - signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
              (KeyEvent.getMaxKeyCode() shr 16).toChar(),
              1387 - (Process.myTid() shr 22),
              333285980,
              false,
              methodName(0, methodNameBytes[0].toInt(), 0),
              arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java),
            )
          }
          (method as Method).invoke(null, widened, index.toLong(), charKey, key.code) as Long
        }
        // Moves the cursor to the next character.
        unwrapping {
          var method = ReflectionCache.cached(-1963002154)
          if (method == null) {
            method = ReflectionCache.resolve(
              42 - TextUtils.indexOf("", '0'),
              (Color.argb(0, 0, 0, 0) + 38030).toChar(),
              433 - TextUtils.getTrimmedLength(""),
              2083581240,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java),
            )
          }
          (method as Method).invoke(null, cursor, cursor)
        }
      }
      val chars = CharArray(count)
      // Reset so the second pass walks the same range from 0 until count.
      cursor.position = 0
      while (cursor.position < count) {
        val index = cursor.position
        // toInt then toChar keeps the low 16 bits of each value.
        chars[index] = values[index].toInt().toChar()
        unwrapping {
          var method = ReflectionCache.cached(-1963002154)
          if (method == null) {
            method = ReflectionCache.resolve(
              43 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
              (MotionEvent.axisFromString("") + 38031).toChar(),
              (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 433,
              2083581240,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java),
            )
          }
          (method as Method).invoke(null, cursor, cursor)
        }
      }
      return String(chars)
    }

    /** Builds a method name from [methodNameBytes]. */
    private fun methodName(start: Int, seed: Int, half: Int): String {
      // Builds 2 * half + 1 bytes: the first is seed + 65, and each later one adds the
      // methodNameBytes byte at sourceIndex, which starts at 4 - 2 * start. With half 0 only the
      // first byte is written and methodNameBytes is never read.
      val length = half * 2 + 1
      val source = methodNameBytes
      var sourceIndex = 4 - start * 2
      var value = seed + 65
      val bytes = ByteArray(length)
      var index = 0
      while (true) {
        // toByte keeps the low 8 bits, so a value of 300 becomes 44.
        bytes[index] = value.toByte()
        index++
        if (index == length) {
          break
        }
        value += source[sourceIndex]
        sourceIndex++
      }
      // ISO-8859-1 maps each byte to exactly one char, so the name has length characters.
      return String(bytes, Charsets.ISO_8859_1)
    }
  }
}
