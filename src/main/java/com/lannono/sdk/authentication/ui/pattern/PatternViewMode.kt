/*
 * Modes for PatternView: CORRECT and WRONG color selected dots; AUTO_DRAW keeps the trailing line.
 */
package com.lannono.sdk.authentication.ui.pattern

enum class PatternViewMode {
    CORRECT, AUTO_DRAW, WRONG
}
