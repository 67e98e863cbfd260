package com.solvivik.smart.chat.chat;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solvivik.smart.utils.AppUtil;

/**
 * Holds only the clickable url span, UrlClickSpan.
 */
public class UrlUtils {

    /**
     * Clickable span that opens its url and draws it blue without underline.
     */
    private static class UrlClickSpan extends ClickableSpan {
        /**
         * Passed to AppUtil.openUrl on click; nothing here assigns it, so it must be set before the
         * span is clicked.
         */
        String url;

        @Override
        public void onClick(View view) {
            AppUtil.openUrl(view.getContext(), url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Applies the default link state first, so the blue colour and no-underline below override
            // it.
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }
}
