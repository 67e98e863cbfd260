// Stand-in for the XPopup library: builds the item list its list popups show (optional title,
// one row per item with an optional icon, a check mark on the checked item), in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

/**
 * Lays out one vertical LinearLayout: a bold centred title when one is given, then a ScrollView of
 * rows, each with an icon from iconIds (or, failing that, iconUrls through Glide) and the item
 * text, the checkedPosition row in blue with a check mark; a tap passes the position and text to
 * OnRowClick, and null data gives no rows.
 */
final class ListRows {
    interface OnRowClick {
        void onClick(int position, String text);
    }

    private ListRows() {
    }

    static LinearLayout build(Context context, CharSequence title, String[] data, int[] iconIds, List<String> iconUrls,
                              int checkedPosition, boolean dark, OnRowClick onRowClick) {
        int textColor = dark ? 0xFFFFFFFF : 0xFF333333;
        int pad = XPopupUtils.dp2px(context, 15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(textColor);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad);
            root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int iconSize = XPopupUtils.dp2px(context, 20);
        for (int i = 0; data != null && i < data.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad * 4 / 5, pad, pad * 4 / 5);
            ImageView icon = null;
            if (iconIds != null && i < iconIds.length) {
                icon = new ImageView(context);
                icon.setImageResource(iconIds[i]);
            } else if (iconUrls != null && i < iconUrls.size() && !TextUtils.isEmpty(iconUrls.get(i))) {
                icon = new ImageView(context);
                Glide.with(context).load(iconUrls.get(i)).into(icon);
            }
            if (icon != null) {
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                iconParams.rightMargin = pad / 2;
                row.addView(icon, iconParams);
            }
            TextView text = new TextView(context);
            text.setText(data[i]);
            text.setTextSize(15);
            text.setTextColor(i == checkedPosition ? 0xFF1890FF : textColor);
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (i == checkedPosition) {
                TextView check = new TextView(context);
                check.setText("\u2713");
                check.setTextColor(0xFF1890FF);
                row.addView(check);
            }
            final int position = i;
            final String item = data[i];
            row.setOnClickListener(v -> onRowClick.onClick(position, item));
            // the text passes a click on it to the row, as a tap on it would
            text.setOnClickListener(v -> row.performClick());
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
