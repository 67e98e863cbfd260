package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmScoreListener;
import com.lxj.xpopup.interfaces.OnRatingBarChangeListener;
import com.lxj.xpopup.widget.AndRatingBar;
import com.solvivik.tuya.R;

public class ScorePopupView extends CenterPopupView
        implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    /**
     * A layoutId of 0 selects the default score layout.
     */
    public ScorePopupView(@NonNull Context context, int layoutId) {
        super(context);
        bindLayoutId = layoutId;
        addInnerContent();
    }

    // title, cancel and confirm views
    TextView OooOoo,OooOooO,OooOooo;
    View Oooo00O;
    AndRatingBar Oooo000;
    // title, cancel and confirm texts
    CharSequence Oooo00o,Oooo0,Oooo0O0;
    // current rating
    int Oooo0OO = 0;
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        OooOoo = findViewById(R.id.tv_title);
        OooOooO = findViewById(R.id.tv_cancel);
        OooOooo = findViewById(R.id.tv_confirm);
        Oooo000 = findViewById(R.id.ratingBar);
        Oooo00O = findViewById(R.id.xpopup_divider2);
        OooOooO.setOnClickListener(this);
        OooOooo.setOnClickListener(this);
        Oooo000.setOnRatingBarChangeListener(this);

        // An empty title hides the title view. Empty cancel or confirm texts keep the layout's own
        // text.
        if(!TextUtils.isEmpty(Oooo00o)){
            OooOoo.setText(Oooo00o);
        }else{
            OooOoo.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(Oooo0)){
            OooOooO.setText(Oooo0);
        }
        if(!TextUtils.isEmpty(Oooo0O0)){
            OooOooo.setText(Oooo0O0);
        }

        applyTheme();

    }

    @Override
    protected void addInnerContent() {
        // Inflated without attaching and then added centred; the cast requires centerPopupContainer to produce
        // FrameLayout params.
        contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(contentView,params);
    }

    // sets the title text
    public ScorePopupView Oooo0o0(CharSequence title) {
        this.Oooo00o =title;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId == 0 ? R.layout._xpopup_score : bindLayoutId ;
    }

    @Override
    public void onClick(View v) {
        if(v==OooOooO){
            // Cancel always dismisses, whether or not a listener is set.
            if(Oooo0o0!=null) Oooo0o0.onCancel();
            dismiss();
        }else if(v==OooOooo){
            // Reports the last stored rating, which is 0 until the bar changes.
            if(Oooo0o!=null) Oooo0o.onConfirm(Oooo0OO);
            // Confirm dismisses only when autoDismiss is set.
            if(popupInfo.autoDismiss) dismiss();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Fractional ratings are truncated, so 3.5 becomes 3.
        Oooo0OO = (int) rating;
    }

    // confirm, cancel and rating change listeners
    OnInputConfirmScoreListener Oooo0o;
    OnCancelListener Oooo0o0;
    OnRatingBarChangeListener Oooo0oO;
    /**
     * Cancel and confirm listeners may be null; each is checked before use.
     */
    public void setListener(OnInputConfirmScoreListener conrirm, OnCancelListener cancle, OnRatingBarChangeListener ratingChange){
        this.Oooo0o0 = cancle;
        this.Oooo0o =conrirm;
        this.Oooo0oO = ratingChange;
    }

}
