/*
 * Activity lifecycle callback singleton that keeps a most-recent-first list of live activities and
 * detects foreground and background switches. It counts started activities; when a stop that is
 * not a configuration change brings the count to zero or below, it marks the app as backgrounded
 * and notifies listeners. The next resume, or a create when the list is empty, flips it back and
 * sends a foreground notification. Configuration-change stops are tallied separately, so a
 * rotation does not look like leaving the app.
 */
package com.zenlanex.smart.gzlminiapp.core.api.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks the activity stack and notifies listeners when the app goes to the foreground or background.
 */
class GZLLifecycleManager private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Started activities excluding configuration-change restarts; at zero or below the app is
     * treated as backgrounded.
     */
    private var startedActivityCount = 0
    /**
     * Goes negative by one for each stop caused by a configuration change and returns toward zero
     * on the matching start.
     */
    private var configChangingCount = 0
    /**
     * Index 0 is the most recently created, started or resumed activity.
     */
    private val activityStack = LinkedList<Activity>()
    /**
     * Copy-on-write, so a listener may register or unregister during notification without breaking
     * the iteration.
     */
    private val statusListeners = CopyOnWriteArrayList<OnApplicationStatusChangedListener>()

    private var inBackground: Boolean = false

    private fun notifyListeners(activity: Activity, isForeground: Boolean) {
        if (statusListeners.isEmpty()) return
        statusListeners.forEach {
            if (isForeground) {
                it.onBecomeForeground(activity)
            } else {
                it.onBecomeBackground(activity)
            }
        }
    }

    /**
     * Insertion happens only here and only when the activity is absent, so each activity appears
     * at most once.
     */
    private fun moveActivityToTop(activity: Activity) {
        if (activityStack.contains(activity)) {
            if (activityStack.first != activity) {
                activityStack.remove(activity)
                activityStack.addFirst(activity)
            }
        } else {
            activityStack.addFirst(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An empty list means no live activity, so the first create counts as coming to the
        // foreground, even before any resume.
        if (activityStack.size == 0) {
            this.inBackground = false
            notifyListeners(activity, true)
        }
        moveActivityToTop(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // While backgrounded the stack is left alone; onActivityResumed reorders it and sends the
        // foreground notification.
        if (!inBackground) {
            moveActivityToTop(activity)
        }
        // a start following a configuration change does not count as a new start
        if (configChangingCount < 0) configChangingCount++
        else startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        moveActivityToTop(activity)
        if (this.inBackground) {
            this.inBackground = false
            notifyListeners(activity, true)
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // Example: rotating the only activity drops configChangingCount to -1 with
        // startedActivityCount still 1; the following start raises it back to 0 and the app never
        // counts as backgrounded.
        if (activity.isChangingConfigurations) {
            configChangingCount--
        } else {
            startedActivityCount--
            if (startedActivityCount <= 0) {
                // Example: pressing home on the only activity takes startedActivityCount from 1 to
                // 0, sending one background notification.
                this.inBackground = true
                notifyListeners(activity, false)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroyed activities leave the list, so it holds only activities not yet destroyed.
        activityStack.remove(activity)
    }

    fun addOnApplicationStatusChangedListener(listener: OnApplicationStatusChangedListener) {
        // addIfAbsent keeps a listener from being registered twice and so notified twice per
        // switch.
        statusListeners.addIfAbsent(listener)
    }

    fun removeOnApplicationStatusChangedListener(listener: OnApplicationStatusChangedListener) {
        statusListeners.remove(listener)
    }

    companion object {
        /**
         * Created eagerly when the companion is initialised.
         */
        private val instance = GZLLifecycleManager()

        /** The one tracker; the mini-app runtime registers it with the application. */
        @JvmStatic
        fun getInstance(): GZLLifecycleManager = instance
    }
}
