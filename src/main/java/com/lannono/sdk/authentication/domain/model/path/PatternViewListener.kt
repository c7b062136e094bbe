/*
 * Receives the dot list as a pattern progresses and completes, plus a signal when it is cleared.
 */
package com.lannono.sdk.authentication.domain.model.path

import com.lannono.sdk.authentication.ui.pattern.Dot

interface PatternViewListener{
    fun onComplete(dots: List<Dot>)
    fun onCleared()
    fun onProgress(dots: List<Dot>)
}
