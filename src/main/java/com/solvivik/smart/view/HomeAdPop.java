/*
 * Shows a centered ad popup from a ShowPopBean, whose templateId picks both the layout and the
 * submit text colour. onCreate fills the title, content, image, optional button text and, where
 * the layout has one, a coupon line. Submit opens the jump link and close only dismisses.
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

public class HomeAdPop extends CenterPopupView {
    private ShowPopBean bean;

    public HomeAdPop(@NonNull Context context, ShowPopBean bean) {
        super(context);
        this.bean = bean;

    }

    private void onCloseClick(View view){
        dismiss();
    }

    private void onSubmitClick(View view){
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
        TextView tvSubmit = findViewById(R.id.submit);
        // An empty or null button text keeps the layout's own label.
        if (!TextUtils.isEmpty(bean.getBtnText())){
            tvSubmit.setText(bean.getBtnText());
        }
        ImageLoader.getInstance().loadUrl(bean.getImgUrl(),ivLogo);
        tvContent.setText(bean.getContent());
        // Template "2" gets white submit text; every other value gets titleColor.
        if (bean.getTemplateId().equals("2")){
            tvSubmit.setTextColor(getContext().getResources().getColor(R.color.white));
        }else{
            tvSubmit.setTextColor(getContext().getResources().getColor(R.color.titleColor));
        }
        tvSubmit.setOnClickListener(this::onSubmitClick);
        TextView tvCoupon = findViewById(R.id.tvCoupon);
        // Only some layouts contain tvCoupon, so the coupon text is set only when it was found.
        if (tvCoupon != null){
            tvCoupon.setText(bean.getCouponText());
        }

    }

    @Override
    protected int getImplLayoutId() {
        // Reads bean, so it relies on the constructor having stored it; "2" maps to pop_home_ad
        // and every other value to pop_home_new_ad.
        return bean.getTemplateId().equals("2")?R.layout.pop_home_ad:R.layout.pop_home_new_ad;
    }
}
