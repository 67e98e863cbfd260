/*
 * Builds an input row from input_layout with an EditText, a clear icon and an optional
 * password-visibility icon, configured from CustomEditText attributes for hint, password mode and
 * left and right padding. A TextWatcher passes every change to the OnTextChange listener and shows
 * the clear icon only while there is text. In password mode the toggle icon switches the EditText
 * between hidden and visible text. Getters expose the inner views to callers that need more
 * control.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvivik.smart.common.Constants;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.tuya.R;

public class CustomEditText extends LinearLayout {
    private EditText editText;
    private ImageView ivClear;
    private ImageView ivPassword;
    private OnTextChange textChangeListener;
    /**
     * Padding is in dp and is converted with DpUtils.dp2px; 10 is used only when there are no
     * attributes, since the attribute defaults are 25 and 0.
     */
    private int leftPadding = 10;
    private int rightPadding = 10;

    public interface OnTextChange {
        void onTextChanged(String str);
    }

    public CustomEditText(Context context) {
        super(context);
        init(null);
    }

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public CustomEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        String hint;
        boolean isPassword;
        if (attributeSet == null || getContext() == null) {
            hint = "";
            isPassword = false;
        } else {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CustomEditText);
            isPassword = obtainStyledAttributes.getBoolean(R.styleable.CustomEditText_isPassword, false);
            hint = obtainStyledAttributes.getString(R.styleable.CustomEditText_hintText);
            this.leftPadding = obtainStyledAttributes.getInt(R.styleable.CustomEditText_leftPadding, 25);
            this.rightPadding = obtainStyledAttributes.getInt(R.styleable.CustomEditText_rightPadding, 0);
            obtainStyledAttributes.recycle();
        }
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.input_layout, this);
        this.editText = (EditText) inflate.findViewById(R.id.edit);
        this.editText.setPadding(DpUtils.dp2px(this.leftPadding), 0, DpUtils.dp2px(this.rightPadding), 0);
        this.ivClear = (ImageView) inflate.findViewById(R.id.ivClear);
        this.ivPassword = (ImageView) inflate.findViewById(R.id.ivPassword);
        this.ivPassword.setVisibility(isPassword ? VISIBLE : GONE);
        if (TextUtils.isEmpty(hint)) {
            // An empty or missing hintText falls back to the wifi_ssid_hint_password string in
            // password mode and to phone_email otherwise.
            this.editText.setHint(getResources().getString(isPassword ? R.string.wifi_ssid_hint_password : R.string.phone_email));
        } else {
            this.editText.setHint(hint);
        }
        // For these versionCode values the padding from the attributes is dropped, the password
        // icon gets a 20 dp left margin and the clear icon none; -2 is WRAP_CONTENT.
        if (Constants.versionCode == 5 || Constants.versionCode == 9 || Constants.versionCode == 19) {
            this.editText.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(DpUtils.dp2px(20.0f), 0, 0, 0);
            this.ivPassword.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams clearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
            clearLayoutParams.setMargins(0, 0, 0, 0);
            this.ivClear.setLayoutParams(clearLayoutParams);
        }
        // Password mode also resets the clear icon to wrap-content with no margins, whatever the
        // versionCode.
        if (isPassword) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.setMargins(0, 0, 0, 0);
            this.ivClear.setLayoutParams(layoutParams2);
        }
        this.ivClear.setOnClickListener(view -> onClearClick(view));
        // Starts hidden; the TextWatcher below shows it once there is text.
        this.ivClear.setVisibility(GONE);
        if (isPassword) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        this.ivPassword.setOnClickListener((view) -> onPasswordToggleClick(view));
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The listener also receives text set from code, including the empty string
                // written by the clear icon and by setText.
                if (CustomEditText.this.textChangeListener != null) {
                    CustomEditText.this.textChangeListener.onTextChanged(charSequence.toString());
                }
                if (TextUtils.isEmpty(charSequence)) {
                    CustomEditText.this.ivClear.setVisibility(GONE);
                } else {
                    CustomEditText.this.ivClear.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * setText fires the TextWatcher, which also hides the icon and tells the listener the text is
     * now empty.
     */
    private void onClearClick(View view) {
        this.editText.setText("");
        this.ivClear.setVisibility(View.GONE);
    }

    private void onPasswordToggleClick(View view) {
        // Any transformation other than HideReturnsTransformationMethod, including none, counts as
        // hidden, so in password mode the first tap makes the text visible.
        if (this.editText.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            EditText editText = this.editText;
            // Puts the cursor at the end so it stays after the last character once the
            // transformation changes.
            editText.setSelection(editText.getText().length());
            // login_password_off is shown while the text is hidden and login_password_on while it
            // is visible.
            this.ivPassword.setImageResource(R.drawable.login_password_off);
            return;
        }
        this.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        EditText editText2 = this.editText;
        editText2.setSelection(editText2.getText().length());
        this.ivPassword.setImageResource(R.drawable.login_password_on);
    }

    public EditText getEditText() {
        return this.editText;
    }

    public ImageView getIvClear() {
        return this.ivClear;
    }

    public ImageView getIvPassword() {
        return this.ivPassword;
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    public void setHintText(String str) {
        this.editText.setHint(str);
    }

    /**
     * A method set here also changes what the password toggle does on its next tap, because the
     * toggle checks the current method.
     */
    public void setInputMethod(TransformationMethod transformationMethod) {
        this.editText.setTransformationMethod(transformationMethod);
    }

    public void setOnTextChange(OnTextChange onTextChange) {
        this.textChangeListener = onTextChange;
    }

    public void setText(String str) {
        this.editText.setText(str);
    }
}
