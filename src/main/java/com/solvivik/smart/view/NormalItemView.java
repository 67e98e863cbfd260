/*
 * Settings-style row inflated from a layout with a title, optional subtitle, trailing value,
 * optional left icon and bottom divider, and one trailing control: edit box, check box, switch or
 * arrow. initView reads the CustomItem attributes into fields, binds the child views and applies
 * texts, colours and sizes, then calls refreshVisibility to pick the trailing control. Setters
 * update the field and the matching child view. Those that change the trailing mode call
 * refreshVisibility again, where edit mode wins over check box, which wins over switch.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.solvivik.smart.utils.DpUtils;
import com.solvivik.tuya.R;

public class NormalItemView extends LinearLayout {

    private String title;
    private String value;
    private String subTitle;
    private String hintText;
    private String inputText;

    private boolean hasSwitch;
    private boolean hasCheckBox;
    private boolean hasArrow;
    private boolean hasLine;
    private boolean edit;
    private boolean titleBold;


    private boolean switchEnable;//是否打开
    private boolean checked;//是否选中


    private boolean hasLeftIcon;
    /**
     * A value of -1 means no tint override, and it is skipped when tints are applied. Because -1
     * is also the int value of opaque white, a white tint is treated the same way.
     */
    private int rightIconTint;
    private int leftIconTint;
    private int subTitleColor;
    private int lineColor;
    private int arrowColor;
    private int titleColor;
    private int valueColor;
    private float titleSize;
    private float valueSize;
    private float subTitleSize;

    private Drawable leftIcon;

    private TextView titleView;
    private TextView subTitleView;
    private TextView valueView;
    private ImageView leftIconView;
    private ImageView arrowView;
    private SwitchCompat switchView;
    private RadioButton checkBox;
    private EditText editText;

    private View lineView;
    /**
     * Read at each text change by the watcher added in refreshVisibility, so it can be set before
     * or after edit mode is turned on.
     */
    private CustomEditText.OnTextChange textChangeListener;
    /**
     * Keeps refreshVisibility from adding a second watcher when it runs again in edit mode, which
     * would report each change twice.
     */
    private boolean textWatcherAdded;

    /**
     * With no attribute set, every field keeps its Java default, so initView applies empty texts,
     * colour 0 and text size 0, and hides the arrow and line until setters change them.
     */
    public NormalItemView(Context context) {
        super(context);
        initView(null);
    }

    public NormalItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public NormalItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        // Inflating with this view as root attaches the children, so the findViewById calls below
        // can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_normal_view, this);

        if (attrs != null && getContext() != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomItem);
            title = typedArray.getString(R.styleable.CustomItem_titleText);
            value = typedArray.getString(R.styleable.CustomItem_valueText);
            subTitle = typedArray.getString(R.styleable.CustomItem_subTitle);
            hintText = typedArray.getString(R.styleable.CustomItem_itemHintText);
            inputText = typedArray.getString(R.styleable.CustomItem_inputText);

            hasSwitch = typedArray.getBoolean(R.styleable.CustomItem_hasSwitch, false);
            hasCheckBox = typedArray.getBoolean(R.styleable.CustomItem_isCheckBox, false);
            hasArrow = typedArray.getBoolean(R.styleable.CustomItem_hasArrow, true);
            hasLine = typedArray.getBoolean(R.styleable.CustomItem_hasLine, true);

            edit = typedArray.getBoolean(R.styleable.CustomItem_isEdit, false);

            titleBold = typedArray.getBoolean(R.styleable.CustomItem_titleBold, false);

            switchEnable = typedArray.getBoolean(R.styleable.CustomItem_switchEnable, false);

            checked = typedArray.getBoolean(R.styleable.CustomItem_checked, false);

            hasLeftIcon = typedArray.getBoolean(R.styleable.CustomItem_hasLeftIcon, false);

            // The -1 defaults mark the tints as unset; initView checks for that value before
            // applying either tint.
            rightIconTint = typedArray.getColor(R.styleable.CustomItem_rightIconTint, -1);
            leftIconTint = typedArray.getColor(R.styleable.CustomItem_leftIconTint, -1);
            subTitleColor = typedArray.getColor(R.styleable.CustomItem_subTitleColor, Color.parseColor("#88888A"));
            lineColor = typedArray.getColor(R.styleable.CustomItem_lineColor, getResources().getColor(R.color.line_color));

            arrowColor = typedArray.getColor(R.styleable.CustomItem_rightArrowColor, Color.parseColor("#B9B9BA"));
            titleColor = typedArray.getColor(R.styleable.CustomItem_titleTextColor, Color.parseColor("#080808"));
            valueColor = typedArray.getColor(R.styleable.CustomItem_valueTextColor, Color.parseColor("#B5B5B5"));

            // getDimension returns pixels, so the sp defaults are converted with DpUtils to match
            // the pixel unit used when sizes are applied.
            titleSize = typedArray.getDimension(R.styleable.CustomItem_titleSize, DpUtils.sp2px(18.0F));
            valueSize  = typedArray.getDimension(R.styleable.CustomItem_valueSize, DpUtils.sp2px(16.0F));
            subTitleSize  = typedArray.getDimension(R.styleable.CustomItem_subTitleSize, DpUtils.sp2px(16.0F));

            leftIcon = typedArray.getDrawable(R.styleable.CustomItem_leftIcon);

            // The typed array is recycled once all attributes are read and must not be used after
            // this.
            typedArray.recycle();
        }

        titleView = findViewById(R.id.tvTitle);
        subTitleView = findViewById(R.id.tvSubTitle);
        valueView = findViewById(R.id.tvValue);

        checkBox = findViewById(R.id.checkbox);
        editText = findViewById(R.id.editText);
        leftIconView = findViewById(R.id.ivLeft);
        arrowView = findViewById(R.id.ivArrow);

        switchView=findViewById(R.id.switchView);

        lineView = findViewById(R.id.line);

        titleView.setText(title == null ? "" : title);
        subTitleView.setText(subTitle == null ? "" : subTitle);

        valueView.setText(value == null ? "" : value);

        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);

        lineView.setVisibility(hasLine ? VISIBLE : GONE);
        // Without a leftIcon attribute, whatever drawable the layout gives the icon view is kept.
        if (leftIcon != null) {
            leftIconView.setImageDrawable(leftIcon);
        }

        editText.setHint(hintText);
        // An empty or missing inputText leaves the edit box's layout text in place.
        if (!TextUtils.isEmpty(inputText)) {
            editText.setText(inputText);
        }

        titleView.setTypeface(Typeface.defaultFromStyle(titleBold ? Typeface.BOLD : Typeface.NORMAL));

        titleView.setTextColor(titleColor);
        valueView.setTextColor(valueColor);

        subTitleView.setTextColor(subTitleColor);

        lineView.setBackgroundColor(lineColor);

        // The arrow always gets arrowColor first; a set rightIconTint then replaces that filter.
        arrowView.setColorFilter(arrowColor);
        if (leftIconTint != -1) {
            leftIconView.setColorFilter(leftIconTint);
        }
        if (rightIconTint != -1) {
            arrowView.setColorFilter(rightIconTint);
        }

        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);

        // Visibility follows hasLeftIcon alone, whether or not a drawable was supplied.
        leftIconView.setVisibility(hasLeftIcon ? VISIBLE : GONE);

        refreshVisibility();
    }

    /**
     * Chooses the trailing control by priority: edit, then check box, then switch, then the plain
     * value with an optional arrow. With both hasCheckBox and hasSwitch true, for example, the
     * check-box branch runs and the switch's checked state is not touched. Each branch sets only
     * the views it names, so views it leaves out keep their current visibility.
     */
    private void refreshVisibility() {
        if (edit) {

            editText.setVisibility(VISIBLE);
            valueView.setVisibility(GONE);
            checkBox.setVisibility(GONE);
            arrowView.setVisibility(GONE);

            // The flag is set before the watcher is added, so at most one watcher is ever
            // installed.
            if (!textWatcherAdded) {
            textWatcherAdded = true;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The listener is looked up at call time, and a null listener simply drops the
                    // change.
                    if (textChangeListener != null) {
                        textChangeListener.onTextChanged(s.toString());
                    }
                }
            });
            }
        } else if (hasCheckBox) {

            editText.setVisibility(GONE);
            // INVISIBLE keeps the value's space in the row, unlike the GONE used in edit mode.
            valueView.setVisibility(INVISIBLE);
            // The stored checked state is pushed to the check box on every refresh in this mode.
            checkBox.setChecked(checked);
            arrowView.setVisibility(GONE);

        } else if (hasSwitch) {

            editText.setVisibility(GONE);
            valueView.setVisibility(INVISIBLE);
            arrowView.setVisibility(GONE);
            switchView.setChecked(switchEnable);
        } else {

            editText.setVisibility(GONE);
            valueView.setVisibility(VISIBLE);
            // The arrow appears only in plain mode and only when hasArrow is set.
            arrowView.setVisibility(hasArrow ? VISIBLE : GONE);
        }
    }

    public ImageView getIvLeft() {
        return leftIconView;
    }


    public TextView getTvValue() {
        return valueView;
    }

    /**
     * The argument is used directly as a colour filter and stored in arrowColor, replacing any
     * earlier right tint on the arrow.
     */
    public void setArrowIconColor(int resId) {

        arrowColor=resId;

        arrowView.setColorFilter(resId);
    }

    /**
     * This goes through CompoundButton.setChecked, so a listener set with setonCheckListener is
     * called when the state actually changes.
     */
    public void setChecked(boolean checked) {

        this.checked = checked;
        checkBox.setChecked(checked);
    }

    /**
     * Turning edit off later hides the edit box, but its watcher stays attached.
     */
    public void setEdit(boolean edit) {

        this.edit = edit;

        refreshVisibility();
    }

    public void setHasArrow(boolean hasArrow) {

        this.hasArrow = hasArrow;

        refreshVisibility();
    }

    public void setHasCheckBox(boolean hasCheckBox) {

        this.hasCheckBox = hasCheckBox;

        refreshVisibility();
    }

    public void setHasLeftIcon(boolean hasLeftIcon) {
        this.hasLeftIcon = hasLeftIcon;

        leftIconView.setVisibility(hasLeftIcon ? VISIBLE : GONE);
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;

        lineView.setVisibility(hasLine ? VISIBLE : GONE);
    }

    public void setHasSwitch(boolean hasSwitch) {

        this.hasSwitch = hasSwitch;

        refreshVisibility();
    }


    public void setHintText(String hintText) {
        this.hintText = hintText;

        editText.setHint(hintText);
    }

    /**
     * When the watcher is installed, setting text here also triggers afterTextChanged, so the
     * text-change listener hears about programmatic text too.
     */
    public void setInputText(String inputText) {
        this.inputText = inputText;

        editText.setText(inputText);
    }


    public void setLeftIcon(Drawable leftIcon) {


        this.leftIcon = leftIcon;
        leftIconView.setImageDrawable(leftIcon);
    }


    /**
     * The -1 sentinel is ignored, and the previous tint stays in place.
     */
    public void setLeftIconColor(int color) {

        if (color == -1) {
            return;
        }

        this.leftIconTint=color;

        leftIconView.setColorFilter(color);
    }


    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;

        lineView.setBackgroundColor(lineColor);
    }


    public void setOnSwitchListener(CompoundButton.OnCheckedChangeListener listener) {

        switchView.setOnCheckedChangeListener(listener);
    }

    public void setOnTextChange(CustomEditText.OnTextChange textChange) {
        this.textChangeListener = textChange;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;

        subTitleView.setText(subTitle);

        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }


    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;

        subTitleView.setTextColor(subTitleColor);
    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels, while initView applies sizes
     * in raw pixels.
     */
    public void setSubTitleSize(float subTitleSize) {
        this.subTitleSize = subTitleSize;

        subTitleView.setTextSize(subTitleSize);
    }


    /**
     * This changes only the switch's checked state and does not make the switch the trailing
     * control; use setHasSwitch for that.
     */
    public void setSwitchEnable(boolean switchEnable) {

        this.switchEnable = switchEnable;

        switchView.setChecked(switchEnable);
    }


    public void setTitle(String title) {

        this.title = title;
        titleView.setText(title);
    }

    public void setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;

        titleView.setTypeface(Typeface.defaultFromStyle(titleBold ? Typeface.BOLD : Typeface.NORMAL));
    }


    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;

        titleView.setTextColor(titleColor);
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;

        titleView.setTextSize(titleSize);
    }

    public void setValue(String value) {
        this.value = value;

        valueView.setText(value);
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;

        valueView.setTextColor(valueColor);
    }

    public void setValueSize(float valueSize) {
        this.valueSize = valueSize;

        valueView.setTextSize(valueSize);
    }

    /**
     * A listener set here also fires for changes made through setChecked and refreshVisibility.
     */
    public void setonCheckListener(CompoundButton.OnCheckedChangeListener listener) {

        checkBox.setOnCheckedChangeListener(listener);
    }

}
