/*
 * Wraps an Android CountDownTimer ticking each second whose finish calls stop(); remainingMillis
 * is updated on each tick, so a later start() counts down only what was left.
 */
package com.lannono.sdk.internal

import android.os.CountDownTimer

import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

/**
 * Starts a countdown timer and executes [timeoutAction] once the time has elapsed.
 * The countdown can be stopped prematurely by calling [stop].
 */
internal class TimeoutCounter(
    private var remainingMillis: Long
) {

    private val logger: Logger = DependencyProvider.getInstance().logger
    private var timeoutAction: (() -> Unit)? = null
    private var timer: CountDownTimer? = null

    fun start(action: () -> Unit) {
        timeoutAction = action
        // While a timer is running, a second start only swaps in the new action; the countdown is
        // not restarted.
        if (timer == null) {
            timer = object : CountDownTimer(remainingMillis, 1000) {
                override fun onFinish() {
                    logger.debug(message = "onFinish remaining time: $remainingMillis")
                    stop()
                }

                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                }
            }.start()
            logger.debug(message = "TimeoutCounter started remainingMillis: $remainingMillis")
        }
    }

    fun stop() {
        // The action runs even when stop is called early, and is cleared so a second stop runs
        // nothing.
        timeoutAction?.invoke()
        timeoutAction = null

        timer?.cancel()
        timer = null
        logger.debug(message = "TimeoutCounter stopped remainingMillis: $remainingMillis")
    }
}
