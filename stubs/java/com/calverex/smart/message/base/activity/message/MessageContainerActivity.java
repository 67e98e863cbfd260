/*
 * Stand-in for the device-cloud SDK: the message centre screen: the signed-in user's messages
 * (CloudMessages), newest first, or a line saying there are none.
 */
package com.calverex.smart.message.base.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calverex.smart.standin.CloudMessages;

import java.util.Date;
import java.util.List;

public class MessageContainerActivity extends Activity {
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Messages");
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        list.setPadding(pad, pad, pad, pad);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    protected void onResume() {
        super.onResume();
        show();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void show() {
        list.removeAllViews();
        List<CloudMessages.Message> messages = CloudMessages.forCurrentUser();
        if (messages.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No messages");
            list.addView(empty);
            return;
        }
        for (CloudMessages.Message m : messages) {
            TextView title = new TextView(this);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setText(m.title);
            list.addView(title);
            TextView time = new TextView(this);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setText(DateFormat.getDateFormat(this).format(new Date(m.time)) + " "
                    + DateFormat.getTimeFormat(this).format(new Date(m.time)));
            list.addView(time);
            TextView content = new TextView(this);
            content.setText(m.content);
            content.setPadding(0, 0, 0, dp(12));
            list.addView(content);
        }
    }
}
