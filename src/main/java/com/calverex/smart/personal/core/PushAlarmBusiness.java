package com.calverex.smart.personal.core;

import com.calverex.smart.android.network.Business;

/**
 * Cloud requests of the personal centre's push-alarm settings; made by PushAlarmBusinessFactory.
 */
public class PushAlarmBusiness extends Business {
}
