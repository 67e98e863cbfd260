/*
 * A vertical, centred loading-state panel of one image and one message, inflated from
 * view_global_loading_status. setStatus maps a status code to text, image, visibility and whether
 * a tap retries. The retry Runnable from the constructor runs on a tap only while the failed state
 * has made this view its own click listener.
 */
package com.solvivik.smart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivik.smart.utils.Util;
import com.solvivik.tuya.R;

@SuppressLint("ViewConstructor")
public class GlobalLoadingStatusView extends LinearLayout implements View.OnClickListener {
    private final ImageView imageView;
    private final TextView msgView;
    private final Runnable retryAction;

    /**
     * retry may be null, in which case taps in the failed state do nothing.
     */
    public GlobalLoadingStatusView(Context context, Runnable retry) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        // Attaching to this view first is what lets the findViewById calls below find the image
        // and text.
        LayoutInflater.from(context).inflate(R.layout.view_global_loading_status, this, true);
        imageView = findViewById(R.id.image);
        msgView = findViewById(R.id.text);
        this.retryAction = retry;

        this.setBackgroundColor(context.getResources().getColor(R.color.main_bg));

    }

    @Override
    public void onClick(View view) {
        if (retryAction != null) {
            retryAction.run();
        }
    }

    public void setMsgViewVisibility(boolean visible) {
        msgView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStatus(int status) {
        // These defaults apply to any code not matched below, such as 0: generic text, the loading
        // image, visible and not retrying.
        int stringId = R.string.mf_common_str_none;
        int drawableId = R.drawable.loading;
        boolean show = true;
        OnClickListener onClickListener = null;
        switch (status) {
            case 1: // loading
                stringId = R.string.mf_common_loading;
                drawableId = R.drawable.loading;
                break;
            case 3: // load failed, click to retry
                stringId = R.string.load_error;
                drawableId = R.drawable.icon_failed;

                // A null result keeps the generic error; only a definite false switches to the
                // no-network text and image.
                Boolean isConnected = Util.isNetworkConnected(getContext());
                if (isConnected != null && !isConnected) {
                    stringId = R.string.mf_common_load_failed_no_network;
                    drawableId = R.drawable.icon_no_wifi;
                }

                onClickListener = this;
                break;
            case 4: // empty data
                stringId = R.string.mf_common_empty;
                drawableId = R.drawable.icon_empty;
                break;
            case 2: // loaded, hide the status view
                show = false;
                break;
        }
        imageView.setImageResource(drawableId);
        // Setting null for every state but 3 drops a retry handler left over from an earlier
        // failure.
        this.setOnClickListener(onClickListener);
        msgView.setText(stringId);
        this.setVisibility(show ? VISIBLE : GONE);
    }
}
