/*
 * Maps each tick value to an Observable that emits that same value once, 30 milliseconds later.
 */
package com.sysazo.browser.browser

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

object TickDelay : Function<Long, ObservableSource<out Long>> {
    override fun apply(tick: Long): ObservableSource<out Long> {
        // The delay runs on the computation scheduler, so the emission arrives on that thread
        // rather than the caller's.
        return Observable.just(tick).delay(30, TimeUnit.MILLISECONDS, Schedulers.computation())
    }
}
