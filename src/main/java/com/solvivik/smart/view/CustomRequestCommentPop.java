/*
 * Shows a centered popup built from a ShowPopBean: a title, content, an optional logo and a submit
 * button that opens the bean's jump link. The constructor stores the bean and onCreate reads it to
 * fill the views, so it must be non-null by then. Both the close and submit handlers dismiss the
 * popup.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solvivik.smart.bean.ShowPopBean;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.tuya.R;

public class CustomRequestCommentPop extends CenterPopupView {
    private ShowPopBean bean;

    public CustomRequestCommentPop(@NonNull Context context, ShowPopBean bean) {
        super(context);
        this.bean = bean;

    }

    private void onCloseClick(View view){
        dismiss();
    }

    private void onSubmitClick(View view){
        // The link is opened before dismiss, so the popup closes only after the URL has been
        // handed off.
        AppUtil.openUrl(getContext(),bean.getJumpLink());
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent =findViewById(R.id.tvContent);
        ImageView ivLogo = findViewById(R.id.ivLogo);
        tvTitle.setText(bean.getTitle());
         findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        ButtonView submit = findViewById(R.id.submit);
        // An empty or null button text keeps whatever label the layout defines.
        if (!TextUtils.isEmpty(bean.getBtnText())){
            submit.setText(bean.getBtnText());
        }
        // Only templateId "1" hides the logo; any other value shows it and loads imgUrl into it.
        if (bean.getTemplateId().equals("1")){
            ivLogo.setVisibility(GONE);
        } else{
            ivLogo.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadUrl(bean.getImgUrl(),ivLogo);
        }

        tvContent.setText(bean.getContent());
        submit.setTextColor(getContext().getResources().getColor(R.color.titleColor));
        submit.setOnClickListener(this::onSubmitClick);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_request_comment;
    }
}
