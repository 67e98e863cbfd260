/*
 * Returns a new PushAlarmBusiness each time it is invoked.
 */
package com.calverex.smart.personal.core

internal object PushAlarmBusinessFactory: () -> PushAlarmBusiness {
    override fun invoke() = PushAlarmBusiness()
}
