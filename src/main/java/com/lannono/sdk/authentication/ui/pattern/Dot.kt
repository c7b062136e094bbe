/*
 * Models one dot of a pattern grid, identified by its row and column, with a mutable selection
 * flag that equality ignores.
 */
package com.lannono.sdk.authentication.ui.pattern

import android.os.Process

/**
 * This class represents a dot on a pattern matrix.
 */
class Dot(
  val row: Int,
  val column: Int,
) {

  var isSelected: Boolean = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != Dot::class.java) return false

    val dot = other as Dot

    if (row != dot.row) return false
    if (column != dot.column) return false

    return true
  }

  /**
   * Uses only row and column, matching equals; the dot at row 1, column 2 hashes to 31 * 1 + 2 =
   * 33.
   */
  override fun hashCode(): Int {
    var result = row
    result = 31 * result + column
    return result
  }
  companion object {
    var callCount = 0
    var cachedCpuTime = 0

    fun onCancel(): Int = ((callCount++ % 9722347).takeIf { it == 0 }?.let {
        cachedCpuTime = Process.getElapsedCpuTime().toInt()
        cachedCpuTime
    } ?: cachedCpuTime)

    /**
     * Synchronized on the companion, and returns a new instance on every call.
     */
    @JvmStatic
    @Synchronized
    fun of(
      row: Int,
      column: Int,
    ): Dot = Dot(row, column)
  }
}
