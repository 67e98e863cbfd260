// Stand-in for the PagerBottomTabStrip library: one Material-style tab (icon over title, and a
// message badge).
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MaterialItemView extends FrameLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    private final int drawable;
    private final int checkedDrawable;
    private final int defaultColor;
    private final int checkedColor;
    private final boolean tintIcon;

    MaterialItemView(Context context, int drawable, int checkedDrawable, String text, int defaultColor, int checkedColor, boolean tintIcon) {
        super(context);
        this.drawable = drawable;
        this.checkedDrawable = checkedDrawable;
        this.defaultColor = defaultColor;
        this.checkedColor = checkedColor;
        this.tintIcon = tintIcon;
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        column.addView(icon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        title = new TextView(context);
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        badge = new TextView(context);
        badge.setTextColor(0xFFFFFFFF);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        int pad = (int) (4 * density);
        badge.setPadding(pad, 0, pad, 0);
        badge.setMinWidth((int) (16 * density));
        GradientDrawable round = new GradientDrawable();
        round.setColor(0xFFF44336);
        round.setCornerRadius(8 * density);
        badge.setBackground(round);
        badge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = (int) (18 * density);
        badgeParams.topMargin = (int) (2 * density);
        addView(badge, badgeParams);
        setChecked(false);
    }

    void setChecked(boolean checked) {
        icon.setImageResource(checked ? checkedDrawable : drawable);
        int color = checked ? checkedColor : defaultColor;
        if (tintIcon) icon.setColorFilter(color);
        else icon.clearColorFilter();
        title.setTextColor(color);
    }

    void setMessageNumber(int number) {
        if (number <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setText(number > 99 ? "99+" : String.valueOf(number));
            badge.setVisibility(View.VISIBLE);
        }
    }
}
