/*
 * Centre popup showing the user agreement and privacy text with tappable links, plus cancel and
 * confirm buttons. initPopupContent builds the text and wires the buttons once the layout from
 * getImplLayoutId is in place. Cancel notifies the listener, dismisses the popup and finishes the
 * hosting activity. Confirm notifies the listener, stores Constant.showPrivacy as true and
 * dismisses.
 */
package com.solvivik.smart.view;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.utils.PartClickUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.tuya.R;

import io.reactivex.annotations.NonNull;

public class PrivacyPopupView extends CenterPopupView {

    private TextView tvSpan;
    private TextView tvCancel;
    private TextView tvConfirm;


    private Context context;
    private DialogOnListener listener;
    public PrivacyPopupView(@NonNull Context context, DialogOnListener listener) {
        super(context);
        this.context=context;
        this.listener=listener;

        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_privacy;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvSpan = (TextView) findViewById(R.id.tvSpan);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // LinkMovementMethod makes the clickable spans in the built text respond to taps.
        tvSpan.setMovementMethod(LinkMovementMethod.getInstance());
        // The tip text and the joining word are padded with spaces so the two link labels are
        // separated from the text around them, and the links use titleColor.
        CharSequence charSequence = PartClickUtil.createPrivacyText(context, context.getResources().getString(R.string.thing_private_user_agree_tip) + " ", " " + getResources().getString(R.string.thing_mobile_login_privacy_and) + " ", context.getResources().getString(R.string.service_agreement), context.getResources().getString(R.string.login_privacy_link), context.getResources().getColor(R.color.titleColor));
        tvSpan.setText(charSequence);

        tvCancel.setOnClickListener(view -> onCancelClick(view));

        tvConfirm.setOnClickListener(view -> onConfirmClick(view));

    }

    /**
     * The cast to Activity means the popup's context must be an Activity. The listener runs before
     * dismiss and finish.
     */
    private void onCancelClick(View view) {
        listener.onCancel();
        dismiss();

        ((Activity)getContext()).finish();
    }


    private void onConfirmClick(View view) {
        listener.onConfirm();
        // The flag is saved only on confirm, so cancelling leaves it unset.
        SharedPreferenceUtil.getInstance().put(Constant.showPrivacy,true);
        dismiss();
    }


}
