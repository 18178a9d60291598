/*
 * Process-wide event bus with two separate streams: a PublishSubject that delivers events only to
 * current subscribers, and a BehaviorSubject that also replays its latest sticky event to each new
 * subscriber. Both are exposed as BUFFER-backpressured Flowables narrowed with ofType, so a
 * subscriber receives only instances of the class it asks for.
 */
package com.fentetix.common.event

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * 基于RxJava的事件总线
 * 功能：
 * 1. 普通事件发布订阅
 * 2. 粘性事件(Sticky Event)支持
 * 3. 条件过滤订阅
 */
object RxBus {
    private val subject = PublishSubject.create<Any>()
    private val stickySubject = BehaviorSubject.create<Any>()

    /**
     * 发布普通事件
     */
    fun post(event: Any) {
        subject.onNext(event)
    }

    /**
     * 发布粘性事件
     */
    fun postSticky(event: Any) {
        stickySubject.onNext(event)
    }

    /**
     * 订阅事件
     */
    fun <T> observe(eventType: Class<T>): Flowable<T> {
        return subject.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType)
    }

    /**
     * 订阅带过滤条件的事件
     * @param eventType 事件类型
     * @param filter 过滤条件
     */
    fun <T> observeWithFilter(
        eventType: Class<T>,
        filter: (T) -> Boolean
    ): Flowable<T> {
        // Filtering runs after the ofType narrowing, so the predicate only ever sees T instances.
        return observe(eventType)
            .filter { filter(it) }
    }

    /**
     * 订阅粘性事件
     */
    fun <T> observeSticky(eventType: Class<T>): Flowable<T> {
        // Only the single most recent sticky event of any type is held; if it is not an instance
        // of eventType, a new subscriber gets nothing until a matching one is posted.
        return stickySubject.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType)
    }

    /** The filter step of [observeWithFilter]: whether [event] passes [filter]. */
    @JvmStatic
    fun matchesPredicate(filter: ((Any?) -> Any?)?, event: Any?): Boolean {
        return filter!!.invoke(event) as Boolean
    }
}
