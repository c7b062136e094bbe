/*
 * Suspends until an RxJava SingleSource emits a value or an error, turning its observer callbacks
 * into the resumption of a cancellable continuation. When the coroutine is cancelled, the
 * subscription is disposed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.callback

import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl

object CallbackAwaiter {
    suspend fun <T> SingleSource<T>.awaitCallback(): T {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cancellable = CancellableContinuationImpl(uCont.intercepted(), 1)
            // Runs before subscribing, so the continuation is ready before any callback resumes it
            // or registers a cancellation handler.
            cancellable.initCancellability()
            subscribe(object : SingleObserver<T> {
                override fun onSuccess(t: T & Any) =
                    cancellable.resume(t)

                override fun onError(e: Throwable) =
                    cancellable.resumeWithException(e)

                override fun onSubscribe(disposable: Disposable) =
                    cancellable.disposeOnCancel(disposable)
            })
            // If the Single signalled synchronously inside subscribe, this already holds the
            // value. Otherwise it holds COROUTINE_SUSPENDED, and the debug probe records the
            // suspension.
            cancellable.getResult().also { value ->
                if (value === COROUTINE_SUSPENDED) {
                    probeCoroutineSuspended(uCont)
                }
            }
        }
    }

    /**
     * Called from onSubscribe, so cancelling the coroutine disposes the upstream subscription.
     */
    fun CancellableContinuation<*>.disposeOnCancel(disposable: Disposable) =
        invokeOnCancellation { disposable.dispose() }
}
