// Stand-in for the XPopup library: the centred confirm dialog of XPopup.Builder.asConfirm (title,
// content, cancel and confirm buttons). With a bindLayoutId the app's layout is used and its views
// are found by the library's id names (tv_title, tv_content, tv_cancel, tv_confirm, et_input,
// xpopup_divider2); without one the dialog is built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Builds the content in its constructor, from bindLayoutId or in code; onCreate then finds the
 * views by id name, wires both buttons to onClick and fills or hides them from the stored texts.
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    OnCancelListener cancelListener;
    OnConfirmListener confirmListener;
    protected TextView tv_title, tv_content, tv_cancel, tv_confirm;
    protected EditText et_input;
    CharSequence title, content, hint, cancelText, confirmText;
    public boolean isHideCancel = false;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void addInnerContent() {
        if (bindLayoutId != 0) {
            super.addInnerContent();
            return;
        }
        // With no bindLayoutId the library inflates its own confirm layout; this stub builds a
        // plain layout in code instead.
        Context context = getContext();
        int pad = XPopupUtils.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        tv_title = newText(context, 18);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setGravity(Gravity.CENTER);
        tv_content = newText(context, 15);
        tv_content.setPadding(0, pad / 2, 0, pad / 2);
        et_input = new EditText(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        tv_cancel = newText(context, 15);
        tv_cancel.setText(android.R.string.cancel);
        tv_confirm = newText(context, 15);
        tv_confirm.setText(android.R.string.ok);
        tv_confirm.setTextColor(0xFF1890FF);
        for (TextView button : new TextView[]{tv_cancel, tv_confirm}) {
            button.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            buttons.addView(button);
        }
        root.addView(tv_title);
        root.addView(tv_content);
        root.addView(et_input);
        root.addView(buttons);
        contentView = root;
        centerPopupContainer.addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView newText(Context context, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setTextSize(sizeSp);
        textView.setTextColor(0xFF333333);
        return textView;
    }

    /** Finds a view of the app's layout by the id name the library uses. */
    @SuppressWarnings("unchecked")
    <T extends View> T findByName(String idName) {
        // The library looks these views up by its own R.id constants; here an id must exist under
        // this name in the app's package, or the field stays null.
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId != 0) {
            tv_title = findByName("tv_title");
            tv_content = findByName("tv_content");
            tv_cancel = findByName("tv_cancel");
            tv_confirm = findByName("tv_confirm");
            et_input = findByName("et_input");
        }
        if (tv_cancel != null) tv_cancel.setOnClickListener(this);
        if (tv_confirm != null) tv_confirm.setOnClickListener(this);
        if (tv_title != null) {
            if (!TextUtils.isEmpty(title)) tv_title.setText(title);
            else tv_title.setVisibility(GONE);
        }
        if (tv_content != null) {
            if (!TextUtils.isEmpty(content)) tv_content.setText(content);
            else tv_content.setVisibility(GONE);
        }
        if (et_input != null) et_input.setVisibility(GONE);
        if (tv_cancel != null && !TextUtils.isEmpty(cancelText)) tv_cancel.setText(cancelText);
        if (tv_confirm != null && !TextUtils.isEmpty(confirmText)) tv_confirm.setText(confirmText);
        if (isHideCancel) {
            if (tv_cancel != null) tv_cancel.setVisibility(GONE);
            View divider = findByName("xpopup_divider2");
            if (divider != null) divider.setVisibility(GONE);
        }
        if (bindLayoutId == 0) applyTheme();
    }

    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        if (bindLayoutId != 0) return;
        for (TextView textView : new TextView[]{tv_title, tv_content, tv_cancel, et_input}) {
            textView.setTextColor(0xFFFFFFFF);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }
    }
}
