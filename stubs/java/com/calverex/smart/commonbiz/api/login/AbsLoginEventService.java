/*
 * Stand-in for the device-cloud SDK: the service that takes the user to the login page (the app
 * provides it through ThingWrapper.registerService).
 */
package com.calverex.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsLoginEventService extends MicroService {

    public abstract void goLogin(Context context, Bundle bundle);
}
