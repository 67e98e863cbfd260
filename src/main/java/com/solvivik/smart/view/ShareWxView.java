/*
 * Bottom popup whose two rows report to the ShareWxListener given at construction. The rows are
 * wired in initPopupContent after the base popup has set up its content.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.solvivik.smart.listener.ShareWxListener;
import com.solvivik.tuya.R;

/**
 * Bottom sheet with two share targets. Each click notifies the listener and then calls dismiss.
 */
public class ShareWxView extends BottomPopupView {

    /**
     * The click handlers call this without a null check, so it must not be null.
     */
    private ShareWxListener listener;

    public ShareWxView(@NonNull Context context, ShareWxListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_share_wx;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        // Both rows must be LinearLayouts in the layout for these casts to succeed.
        LinearLayout llMoments=(LinearLayout)findViewById(R.id.llMoments);

        LinearLayout llWechat=(LinearLayout)findViewById(R.id.llWechat);


        llMoments.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The moments row reports through onShareFailed, and the WeChat row below reports
                // through onShareSuccess.
                listener.onShareFailed();
                dismiss();
            }
        });

        llWechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareSuccess();
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }
}
