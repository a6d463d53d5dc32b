/*
 * Builds handlers that map a stream of errors to a stream of delay timers, the shape RxJava's
 * retryWhen consumes. Each error is paired with an attempt number from 1 to maxRetryCount+1, and a
 * timer emitting means try again. The exponential variant waits initialDelay raised to the attempt
 * number, while the periodic variant waits initialDelay every time. Both stop by rethrowing the
 * error once the count is exceeded, or at once for UnknownHostException.
 */
package com.tencent.special.download

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.pow

object Retry {
    /**
     * The defaults allow three retries with a base delay of 2 in seconds.
     */
    private const val RETRY_COUNT = 3
    private const val RETRY_DELAY: Long = 2
    /**
     * Returns a retry handler with maximum 3 retry and exponential back off with RETRY_DELAY ^ retryCount
     *
     * @return (Flowable<Throwable>) -> Flowable<Long>
     */

    fun withExponentialBackoff(): (Flowable<Throwable>) -> Flowable<Long> = withExponentialBackoff(
        RETRY_COUNT, RETRY_DELAY, TimeUnit.SECONDS
    )

    /**
     * Returns a retry handler with maximum maxRetryCount retry and exponential back off with initialDelay ^ retryCount
     *
     * @return (Flowable<Throwable>) -> Flowable<Long>
     */
    fun withExponentialBackoff(maxRetryCount: Int, initialDelay: Long, unit: TimeUnit):
            (Flowable<Throwable>) -> Flowable<Long> {
        // Zipping with range(1, maxRetryCount+1) numbers the errors; the one numbered
        // maxRetryCount+1 is the first to fail the count check.
        return { errors ->
            errors.zipWith(
                Flowable.range(1, maxRetryCount + 1),
                BiFunction { error: Throwable, retryCount: Int -> Pair(error, retryCount) })
                .flatMap(object : Function<Pair<Throwable,Int>, Flowable<Long>> {
                    override fun apply(t: Pair<Throwable, Int>): Flowable<Long> {
                        val retryCount = t.second
                        val throwable = t.first
                        // Throwing inside the flatMap mapper becomes an error signal that ends
                        // retrying with the original throwable; an unresolvable host fails without
                        // any wait.
                        return if ((retryCount > maxRetryCount) || throwable is UnknownHostException) {
                            throw throwable
                        } else {
                            // The power is computed in doubles and truncated, so with the defaults
                            // attempts 1, 2 and 3 wait 2, 4 and 8 seconds.
                            Flowable.timer(initialDelay.toDouble().pow(retryCount.toDouble()).toLong(), unit)
                        }
                    }
                })

        }
    }

    /**
     * Fixed-delay counterpart with the same defaults: up to three retries, two seconds apart.
     */
    fun withPeriodDelay(): (Flowable<Throwable>) -> Flowable<Long> = withPeriodDelay(
        RETRY_COUNT, RETRY_DELAY, TimeUnit.SECONDS
    )

    fun withPeriodDelay(maxRetryCount: Int, initialDelay: Long, unit: TimeUnit):
            (Flowable<Throwable>) -> Flowable<Long> {
        return { errors ->
            errors.zipWith(
                Flowable.range(1, maxRetryCount + 1),
                BiFunction { error: Throwable, retryCount: Int -> Pair(error, retryCount) })
                .flatMap(object : Function<Pair<Throwable,Int>, Flowable<Long>> {
                    override fun apply(t: Pair<Throwable, Int>): Flowable<Long> {
                        val throwable = t.first
                        val retryCount = t.second
                        return if ((retryCount > maxRetryCount) || throwable is UnknownHostException) {
                            throw throwable
                        } else {
                            // Every retry waits the same initialDelay, whatever the attempt
                            // number.
                            Flowable.timer(initialDelay, unit)
                        }
                    }
                })

        }
    }


}
