/*
 * Groups each Single's Disposable under its LifecycleOwner when the Single is subscribed. On that
 * owner's ON_DESTROY, it disposes and drops the whole group.
 */
package com.fentetix.common.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Disposes the requests of a registered screen when it is destroyed.
 */
object RxLifecycleManager {

    private val disposables = HashMap<LifecycleOwner, CompositeDisposable>()

    fun register(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposables.remove(source)?.dispose()
            }
        })
    }

    fun <T> autoDispose(single: Single<T>, owner: LifecycleOwner): Single<T> {
        // The owner's CompositeDisposable is created on first subscribe. It is disposed only if
        // register was called for that owner, since the observer added there does the removal.
        return single.doOnSubscribe { disposables.getOrPut(owner) { CompositeDisposable() }.add(it) }
    }
}
