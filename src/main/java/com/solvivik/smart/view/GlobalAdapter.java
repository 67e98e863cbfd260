/*
 * Supplies the Gloading status view. It reuses a passed-in GlobalLoadingStatusView or creates one
 * bound to the holder's retry task, then applies the status.
 */
package com.solvivik.smart.view;

import android.view.View;

import com.billy.android.loading.Gloading;

public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView view = null;
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            view = (GlobalLoadingStatusView) convertView;
        }
        if (view == null) {
            view = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }

        view.setStatus(status);
        // Holder data equal to "hide_loading_status_msg" hides the message text; any other value,
        // including null, shows it.
        view.setMsgViewVisibility(!"hide_loading_status_msg".equals(holder.getData()));
        return view;
    }


}
