// Stand-in for the XPopup library: base of every popup. show() puts the popup view (full screen,
// with the shadow background and the subclass's content) into a dialog window of its own, calling
// initPopupContent() and onCreate() the first time and onShow() each time; dismiss() takes the
// window away and calls onDismiss(). Back key and taps outside the content dismiss it as the
// PopupInfo from XPopup.Builder says; the popup is destroyed (onDestroy()) with its activity, or at
// dismiss when isDestroyOnDismiss is set.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public Dialog dialog;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected boolean isCreated = false;
    private LifecycleEventObserver lifecycleObserver;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout of the popup's content; subclasses return theirs. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The view that holds the content (the first child); taps outside it count as outside. */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public BasePopupView show() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (popupStatus != PopupStatus.Dismiss) return this;
        popupStatus = PopupStatus.Showing;
        if (!isCreated) {
            initPopupContent();
            isCreated = true;
            onCreate();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? XPopup.getShadowBgColor() : Color.TRANSPARENT);
        if (dialog == null) dialog = createDialog();
        if (getParent() == null) {
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        observeLifecycle();
        dialog.show();
        popupStatus = PopupStatus.Show;
        onShow();
        return this;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        View focused = findFocus();
        if (focused != null) KeyboardUtils.hideSoftInput(focused);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    /** Builds the content; called once, before onCreate(). */
    protected void initPopupContent() {
    }

    /** Called once, when the content exists and the popup is first shown. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Called when the popup is destroyed: with its activity, or after dismiss with isDestroyOnDismiss. */
    public void onDestroy() {
    }

    protected void applyDarkTheme() {
    }

    protected void applyLightTheme() {
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (popupInfo != null && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                    BasePopupView.this.dismiss();
                }
            }
        };
        // the back key and outside taps are handled by the popup itself
        d.setCancelable(false);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return d;
    }

    private void observeLifecycle() {
        if (lifecycleObserver != null || !(getContext() instanceof LifecycleOwner)) return;
        lifecycleObserver = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(lifecycleObserver);
                lifecycleObserver = null;
                destroy();
            }
        };
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(lifecycleObserver);
    }

    private void destroy() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        popupStatus = PopupStatus.Dismiss;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        dialog = null;
        onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            if (content != null) content.getHitRect(rect);
            boolean outside = content == null || !rect.contains((int) event.getX(), (int) event.getY());
            if (outside && popupInfo != null && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getPopupContentView();
        if (content == null || popupInfo == null) return;
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();
        boolean widthChanged = false;
        if (popupInfo.popupWidth > 0) {
            widthChanged = width != popupInfo.popupWidth;
            width = popupInfo.popupWidth;
        } else if (maxWidth > 0 && width > maxWidth) {
            widthChanged = true;
            width = maxWidth;
        }
        if (widthChanged) {
            int heightLimit = getMeasuredHeight();
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST));
            height = content.getMeasuredHeight();
        }
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
