/*
 * Centered popup with a title, a rating bar, and cancel and confirm buttons. The constructor
 * stores the layout id and inflates it through addInnerContent. initPopupContent later finds the
 * views, registers this class as the click and rating listener, and applies any texts already set.
 * Each rating change is kept as a whole number, which confirm hands to its listener. Cancel
 * dismisses the popup in every case.
 */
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
    public ScorePopupView(@NonNull Context context, int layoutId) {
        super(context);
        // A layout id of 0 selects the bundled score layout in getImplLayoutId.
        bindLayoutId = layoutId;
        addInnerContent();
    }

    // title, cancel and confirm views
    TextView titleView,cancelView,confirmView;
    View dividerView;
    AndRatingBar ratingBar;
    // title, cancel and confirm texts
    CharSequence titleText,cancelText,confirmText;
    // current rating
    int currentRating = 0;
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        ratingBar = findViewById(R.id.ratingBar);
        dividerView = findViewById(R.id.xpopup_divider2);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(this);

        // The title view is hidden when no title text was set, so setTitle has to be called before
        // the content is initialised.
        if(!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }else{
            titleView.setVisibility(GONE);
        }
        // An empty cancel or confirm text keeps the label that comes from the layout.
        if(!TextUtils.isEmpty(cancelText)){
            cancelView.setText(cancelText);
        }
        if(!TextUtils.isEmpty(confirmText)){
            confirmView.setText(confirmText);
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
    public ScorePopupView setTitle(CharSequence title) {
        this.titleText =title;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId == 0 ? R.layout._xpopup_score : bindLayoutId ;
    }

    @Override
    public void onClick(View v) {
        if(v==cancelView){
            if(cancelListener!=null) cancelListener.onCancel();
            // Cancel dismisses whether or not a cancel listener is set.
            dismiss();
        }else if(v==confirmView){
            // The confirm listener receives currentRating, which stays 0 if the bar never reported
            // a change.
            if(confirmListener!=null) confirmListener.onConfirm(currentRating);
            // Confirm dismisses only when autoDismiss is set.
            if(popupInfo.autoDismiss) dismiss();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast drops the fraction, so 3.5 stars becomes 3 for confirm, while the rating
        // listener still receives the raw float.
        currentRating = (int) rating;
        if(ratingChangeListener!=null) ratingChangeListener.onRatingChanged(rating, fromUser);
    }

    // confirm, cancel and rating change listeners
    OnInputConfirmScoreListener confirmListener;
    OnCancelListener cancelListener;
    OnRatingBarChangeListener ratingChangeListener;
    /**
     * Any of the three listeners may be null; each is checked before use.
     */
    public void setListener(OnInputConfirmScoreListener conrirm, OnCancelListener cancle, OnRatingBarChangeListener ratingChange){
        this.cancelListener = cancle;
        this.confirmListener =conrirm;
        this.ratingChangeListener = ratingChange;
    }

}
