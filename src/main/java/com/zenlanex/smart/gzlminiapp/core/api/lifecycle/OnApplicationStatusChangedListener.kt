/*
 * Callbacks GZLLifecycleManager invokes when the app enters foreground or background.
 */
package com.zenlanex.smart.gzlminiapp.core.api.lifecycle

import android.app.Activity

interface OnApplicationStatusChangedListener {

    fun onBecomeForeground(activity: Activity)

    fun onBecomeBackground(activity: Activity)
}
