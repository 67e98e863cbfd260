package com.solvivik.smart.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivik.tuya.R;

/**
 * Title bar over the tool_bar layout: back button (ivBack), title (tvTitle), right text (tvRight),
 * right icon (ivRight) and unread dot (iv_unread_status); the layout's iv_share has no setter. Back
 * taps go to the listener's onBack, taps on the right text or icon to onRightClick.
 */
public class TitleBar extends BaseTitleBarWidget {

    // Assigned in initView, which the base constructor calls, so they take no initializers.
    private ImageView ivBack;
    private ImageView ivRight;
    private ImageView ivUnreadStatus;
    private TextView tvRight;
    private TextView tvTitle;

    public TitleBar(View rootView) {
        super(rootView);
    }

    @Override
    public void initView(View rootView) {
        ivBack = rootView.findViewById(R.id.ivBack);
        ivRight = rootView.findViewById(R.id.ivRight);
        ivUnreadStatus = rootView.findViewById(R.id.iv_unread_status);
        tvRight = rootView.findViewById(R.id.tvRight);
        tvTitle = rootView.findViewById(R.id.tvTitle);

        ivBack.setOnClickListener(v -> {
            if (toolBarListener != null) {
                toolBarListener.onBack(v);
            }
        });
        View.OnClickListener rightClick = v -> {
            if (toolBarListener != null) {
                toolBarListener.onRightClick(v);
            }
        };
        tvRight.setOnClickListener(rightClick);
        ivRight.setOnClickListener(rightClick);
    }

    @Override
    public void setRightUnreadVisible(boolean visible) {
        ivUnreadStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightIcon(int resId) {
        ivRight.setImageResource(resId);
    }

    @Override
    public void setRightText(String text) {
        tvRight.setText(text);
    }

    @Override
    public void setRightIvVisible(boolean visible) {
        ivRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 clears the icon.
     */
    @Override
    public void setBackIcon(int resId) {
        ivBack.setImageResource(resId);
    }

    @Override
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    @Override
    public void setBackVisible(boolean visible) {
        ivBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * Tints the back icon with the colour.
     */
    @Override
    public void setBackColor(int color) {
        ivBack.setColorFilter(color);
    }

    @Override
    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    @Override
    public void setRightVisible(boolean visible) {
        tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBarBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }
}
