package com.lannono.sdk.internal

import android.os.Process
import android.view.HapticFeedbackConstants
import com.lannono.sdk.authentication.ui.pattern.Dot
import com.lannono.sdk.authentication.ui.pattern.PatternView
import kotlin.math.abs

/**
 * Used to determine which Dot a touch at given coordinates occurs on.
 *
 * These Dots represent the data input points for the Callsign Pattern
 * and run in the specified grid-dimension/white-space for a PatternView.
 */
class PatternTouchHandler(val patternView: PatternView) {

    /**
     * Returns the Dot at ([xCoordinate],[yCoordinate]) or NULL if no Dot exists
     * at these coordinates or it is already in the pattern.
     * This will also select intermediate Dots which need to be
     * entered, for example going from a Pattern selection of (0,0) to (2,0) will also
     * select (1,0).
     */
    fun dotAt(xCoordinate: Float, yCoordinate: Float): Dot? {
        // Each row hits only the middle 60% of currentHeight: row r spans r*h + 0.2h + paddingTop
        // to r*h + 0.8h + paddingTop. With h = 100 and paddingTop = 10, row 0 is 30..90 and row 1
        // is 130..190; touches in the gaps hit no row.
        val allDotHeights: Float = patternView.getCurrentHeight() * 0.60f
        val allDotStartYCoordinates = (patternView.getCurrentHeight().toFloat() - allDotHeights) / 2f + patternView.paddingTop
        var tappedRow = -1
        for (row in 0 until patternView.getGridDimension()) {
            val dotYCoord = (patternView.getCurrentHeight() * row) + allDotStartYCoordinates
            val dotMaxYCoordinate = dotYCoord + allDotHeights

            if (yCoordinate >= dotYCoord && yCoordinate <= dotMaxYCoordinate) {
                tappedRow = row
                break
            }
        }
        var tappedDot: Dot? = null

        if (tappedRow >= 0) {
            val allDotWidths: Float = patternView.getCurrentWidth() * 0.60f
            // Here the whole leftover 40% comes before the band, so column c spans c*w + 0.4w +
            // paddingLeft to c*w + w + paddingLeft; with w = 100 and no padding, column 0 is
            // 40..100.
            val allDotStartXCoordinates = (patternView.getCurrentWidth().toFloat() - allDotWidths) + patternView.paddingLeft
            var tappedColumn = -1
            for (column in 0 until patternView.getGridDimension()) {
                val dotXCoord = (patternView.getCurrentWidth() * column) + allDotStartXCoordinates
                val dotMaxXCoordinate = dotXCoord + allDotWidths
                if (xCoordinate >= dotXCoord && xCoordinate <= dotMaxXCoordinate) {
                    tappedColumn = column
                    break
                }
            }
            if (tappedColumn >= 0) {
                // A dot already in the pattern yields null, so it is neither added again nor used
                // to fill a gap.
                tappedDot = if (!patternView.getCurrentPattern().contains(Dot.of(tappedRow, tappedColumn))) {
                    Dot.of(tappedRow, tappedColumn)
                } else {
                    null
                }
            }
        }

        //Check for intermediate select dots
        if (tappedDot != null && patternView.getCurrentPattern().isNotEmpty()) {
            val lastDot = patternView.getCurrentPattern().last()
            val rowDifference = tappedDot.row - lastDot.row
            val colDifference = tappedDot.column - lastDot.column
            var rowIntervalSelect = lastDot.row
            var colIntervalSelect = lastDot.column

            // A two-row jump gets a middle row unless the column moves by one: (0,0) to (2,0)
            // fills (1,0), (0,0) to (2,2) fills (1,1), (0,0) to (2,1) fills nothing.
            if (abs(rowDifference) == 2 && abs(colDifference) != 1) {
                rowIntervalSelect = lastDot.row + if (rowDifference > 0) 1 else -1
            }

            if (abs(colDifference) == 2 && abs(rowDifference) != 1) {
                colIntervalSelect = lastDot.column + if (colDifference > 0) 1 else -1
            }

            // With no jump, intervalDot equals lastDot, which is already in the pattern, so the
            // check below skips it.
            val intervalDot = Dot.of(rowIntervalSelect, colIntervalSelect)

            // The middle dot is added before the tapped one, keeping the order the finger crossed
            // them.
            if (!patternView.getCurrentPattern().contains(intervalDot)) {
                intervalDot.isSelected = true
                patternView.addToCurrentPattern(intervalDot)
                patternView.startDotSelectedAnimation(intervalDot)
                patternView.notifyPatternProgress()
            }
        }

        if (tappedDot != null) {
            tappedDot.isSelected = true
            patternView.addToCurrentPattern(tappedDot)
            patternView.startDotSelectedAnimation(tappedDot)
            patternView.notifyPatternProgress()
            // These flags make the feedback play even when it is turned off for the view or
            // globally.
            patternView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        return tappedDot
    }

    companion object {
        @JvmField
        var counter = 0

        @JvmField
        var lastTid = 0

        // Refreshes the cached value only on every 7197146th call.
        fun tid(): Int {
            val count = counter
            counter = count + 1
            if (count % 7197146 != 0) {
                return lastTid
            }
            lastTid = Process.myTid()
            return lastTid
        }
    }
}
