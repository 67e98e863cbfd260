/*
 * Abstract MicroService for widgets: the deprecated createWidget takes a context, id and type,
 * while loadWidget returns a Dialog result through the callback.
 */
package com.zenlanex.smart.gzlminiapp.open.api;

import android.app.Dialog;
import android.content.Context;

import com.zenlanex.smart.gzlminiapp.open.callback.IMiniAppResultCallback;
import com.calverex.smart.api.service.MicroService;

public abstract class AbsMiniWidgetService extends MicroService {
    @Deprecated
    public abstract void createWidget(Context context, String id, int type);
    public abstract void loadWidget(Context context, String appId, IMiniAppResultCallback<Dialog> callback);
}
