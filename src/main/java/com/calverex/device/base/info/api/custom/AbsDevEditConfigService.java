package com.calverex.device.base.info.api.custom;

import com.calverex.smart.api.service.MicroService;

/**
 * Lets the app give the device edit page its own cell layout: the asset file to read instead of
 * deviceEditConfigList.json.
 */
public abstract class AbsDevEditConfigService extends MicroService {

    public abstract String replaceConfigFile();
}
