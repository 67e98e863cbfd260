/*
 * Handles taps on the injected menu entries. A device tap first notifies an optional listener with
 * the device and the tapped item, then routes by the item's tag. "c_insert_feedback" opens the
 * "helpCenter" route through UrlRouter, and "c_replace_faulthing_gateway" starts
 * ReplaceFaultyGatewayActivity with the device id. Group taps only handle feedback.
 */
package com.solvivik.smart.service;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreItemClickService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.uispec.list.plug.text.TextBean;
import com.solvivik.smart.listener.OnDeviceDetailItemListener;
import com.solvivik.smart.utils.LgUtil;

public class CustomPanelMoreItemClickService extends PanelMoreItemClickService {

    /**
     * May be null. Taps are then only routed by tag.
     */
    private OnDeviceDetailItemListener deviceDetailListener;
    public CustomPanelMoreItemClickService(OnDeviceDetailItemListener listener) {
        deviceDetailListener=listener;
    }

    @Override
    public void devClickItem(Context context, int requestCode, TextBean textBean, DeviceBean dev, boolean isDelete) {
        LgUtil.logInfo("devClickItem"+requestCode);
        // The listener runs for every device tap before routing, whatever the tag.
        if(deviceDetailListener!=null){
            deviceDetailListener.onItemClick(context,dev,textBean);
        }
        if(textBean.getTag().equals("c_insert_feedback")){
            UrlBuilder urlBuilder = new UrlBuilder(context,"helpCenter");
            UrlRouter.execute(urlBuilder);
        }else if(textBean.getTag().equals("c_replace_faulthing_gateway")){
            Intent intent = new Intent();
            // The activity is named by string, so if that class is not in the app, startActivity
            // throws ActivityNotFoundException.
            intent.setClassName(context, "com.solvivik.smart.device.activity.ReplaceFaultyGatewayActivity");
            intent.putExtra("devId",dev.getDevId());
            context.startActivity(intent);
        }
    }

    @Override
    public void groupClickItem(Context context, int requestCode, TextBean textBean, GroupBean group, boolean isDelete) {
        LgUtil.logInfo("groupClickItem"+requestCode);
        if(textBean.getTag().equals("c_insert_feedback")){
            UrlBuilder urlBuilder = new UrlBuilder(context,"helpCenter");
            UrlRouter.execute(urlBuilder);
        }
    }
}
