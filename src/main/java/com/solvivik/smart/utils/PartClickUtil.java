/*
 * Builds styled Spannable text for TextViews: a sentence with one bold clickable segment, a
 * consent sentence with two clickable links that open web pages, and helpers that apply a single
 * colour or size span. Each builder appends its pieces in a fixed order and works out every span's
 * start and end from the lengths of the pieces before it. The append order and the offset
 * arithmetic must therefore change together. Taps on a ClickableSpan only reach its onClick when
 * the hosting TextView uses a movement method that dispatches link clicks, and the caller must set
 * that.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.smart.listener.PartTextClick;
import com.solvivik.tuya.R;

public class PartClickUtil {

    public static SpannableStringBuilder createClickableText(
            String startText,  // 开始文字
            String endText,    // 结束文字
            String clickText,  // 可点击的文字
            int clickTextColor, // 可点击的字体颜色
            PartTextClick partTextClick) {  // 点击事件
        // Example: startText "Agree to ", clickText "Terms" and endText "." give a clickable range
        // from 9 to 14, which covers exactly "Terms".
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(startText);
        spannableString.append(clickText);
        spannableString.append(endText);

        // 设置可点击文字的点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The tapped view is passed to partTextClick. With a null listener the segment is
                // still styled as a link but does nothing when tapped.
                if (partTextClick != null) {
                    partTextClick.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turning the underline off overrides ClickableSpan's default link look, so only
                // the colour and bold weight mark the segment.
                ds.setUnderlineText(false);
            }
        }, startText.length(), startText.length() + clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置可点击文字的颜色
        spannableString.setSpan(new ForegroundColorSpan(clickTextColor), startText.length(),
                startText.length() + clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置可点击文字为粗体
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startText.length(),
                startText.length() + clickText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The bold span uses INCLUSIVE_EXCLUSIVE, so text inserted later at the segment's start
        // also turns bold. The click and colour spans are EXCLUSIVE_EXCLUSIVE and do not grow that
        // way.
        return spannableString;
    }


    // 设置字体颜色
    public static Spannable setColorSpan(Context context, String str, int colorId, int start, int end, int spanFlags){
        // colorId is a colour resource id resolved through the context, not a colour value. start
        // and end must lie within str.
        Spannable sp = new SpannableString(str);
        // 设置指定位置的字体颜色
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)),
                start,end,spanFlags);
        return sp;
    }

    public static SpannableStringBuilder createPrivacyText(Context context,String startText,  String endText, String protocolText, String privacyText, int clickColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        System.out.println("-----startText = "+startText +"---");
        // 开头文字
        builder.append(startText);

        // 服务协议文本
        builder.append(protocolText);

        // 中间文字
        builder.append(endText);

        // 隐私政策文本
        builder.append(privacyText);

        // 设置服务协议点击事件
        ClickableSpan protocolSpan = new ClickableSpan() {
            // The URL is read from string resources when the link is tapped, not when the text is
            // built, and the visible protocol text becomes the page title.
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转到服务协议页面
                ARouter.getInstance().build("/user/WebViewActivity")
                        .withString("title", protocolText)
                        .withString("url", context.getResources().getString(R.string.mf_common_protocol_html))
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The protocol link runs from the end of startText to the end of protocolText. For
        // example, a startText of length 6 and a protocolText of length 4 give indices 6 to 10.
        int protocolStart = startText.length();
        int protocolEnd = protocolStart + protocolText.length();
        // The click span is INCLUSIVE_INCLUSIVE, so text inserted later at either edge becomes
        // part of the protocol link.
        builder.setSpan(protocolSpan, protocolStart, protocolEnd, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置可点击文字的颜色
        builder.setSpan(new ForegroundColorSpan(clickColor), startText.length(),
                startText.length() + protocolText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置可点击文字的下划线
        builder.setSpan(new UnderlineSpan(), startText.length(),
                startText.length() + protocolText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置可点击文字为粗体
        builder.setSpan(new StyleSpan(Typeface.BOLD), startText.length(),
                startText.length() + protocolText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置隐私政策点击事件
        ClickableSpan privacySpan = new ClickableSpan() {
            // Works like the protocol click, but with the privacy text as the title and the
            // privacy HTML resource as the URL.
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转到隐私政策页面
                ARouter.getInstance().build("/user/WebViewActivity")
                        .withString("title", privacyText)
                        .withString("url", context.getResources().getString(R.string.mf_common_privacy_html))
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The privacy link starts after startText, protocolText and endText, and runs to the
        // builder's end because privacyText is the last piece appended.
        int privacyStart = startText.length()+protocolText.length()+endText.length();
        // privacyEnd is the builder's current length, so anything appended after this point would
        // fall outside the privacy spans.
        int privacyEnd = builder.length();
        builder.setSpan(privacySpan, privacyStart, privacyEnd, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置可点击文字的颜色
        builder.setSpan(new ForegroundColorSpan(clickColor), privacyStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置可点击文字的下划线
        builder.setSpan(new UnderlineSpan(), privacyStart, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(new UnderlineSpan(), privacyStart, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置可点击文字为粗体
        builder.setSpan(new StyleSpan(Typeface.BOLD), privacyStart, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return builder;
    }

    // 设置字体大小
    public static Spannable setAbsoluteSizeSpan(String str, int dipValue, int start, int end, int spanFlags){
        Spannable sp2 = new SpannableString(str);
        // 设置指定位置的字体大小
        sp2.setSpan(new AbsoluteSizeSpan(dipValue, true),
                start, end, spanFlags);
        return sp2;
    }
}
