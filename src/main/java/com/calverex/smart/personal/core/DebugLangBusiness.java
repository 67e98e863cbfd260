package com.calverex.smart.personal.core;

import com.calverex.smart.android.network.Business;

/**
 * Cloud requests of the personal centre's debug-language setting; made by
 * DebugLangBusinessFactory.
 */
public class DebugLangBusiness extends Business {
}
