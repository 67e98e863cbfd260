/*
 * Returns a new DebugLangBusiness each time it is invoked.
 */
package com.calverex.smart.personal.core

/** 工厂类的可见性只在 module 内 */
internal object DebugLangBusinessFactory : () -> DebugLangBusiness {
    override fun invoke() = DebugLangBusiness()
}
