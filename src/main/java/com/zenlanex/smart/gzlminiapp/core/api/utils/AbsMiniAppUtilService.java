/*
 * Abstract MicroService whose single method turns one text string into another.
 */
package com.zenlanex.smart.gzlminiapp.core.api.utils;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsMiniAppUtilService extends MicroService {
    public abstract String transformText(String text);
}
