package com.calverex.device.base.info.api.custom;

import com.calverex.smart.api.service.MicroService;

/**
 * Lets the app turn off parts of the device edit page; without it every part is on.
 */
public abstract class AbsDevEditConstructionCustomService extends MicroService {

    public abstract boolean isSupportEditIcon();
}
