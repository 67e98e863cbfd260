/*
 * Renders flash-sale products in two row layouts: type 1 is a discount card with a countdown, type
 * 2 a plain price card. For type 1 the server time from setCurrentTime is compared with the item's
 * rush start and end, and a CountDownTimer is started whose ticks call updateCountdown. Timers are
 * kept in a shared list for cancelTimers and tagged on the row view so a rebind can stop them. A
 * listener is told when a pending sale begins.
 */
package com.solvivik.smart.shop.adapter;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.bean.SeckillDtoBean;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.page.BaseMultiAdapter;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.PartClickUtil;

import java.util.ArrayList;
import java.util.List;

public class LimitBuyAdapter extends BaseMultiAdapter<SeckillDtoBean> {
    /* 类变量*/
    private final List<CountDownTimer> countDownTimers;
    /**
     * Server time as a numeric string. Its differences from the rush times are used as
     * milliseconds. While it is empty or null, type 1 rows hide their countdown.
     */
    private String currentTime;

    /* 构造函数*/
    public LimitBuyAdapter(List<SeckillDtoBean> mData) {
        super(mData);
        addItemType(1, R.layout.item_limit_buy);
        addItemType(2, R.layout.item_shop_type);
        countDownTimers = new ArrayList<>();
    }

    /* 计时结束回调*/
    public void setTimerFinishListener(TimerFinishListener timerFinishListener) {
        this.timerFinishListener = timerFinishListener;
    }

    private TimerFinishListener timerFinishListener;

    public interface TimerFinishListener {
        void onTimerFinish(boolean isOk);
    }

    /**
     * Stops every timer recorded so far, including those from rows that have since been rebound.
     * Cancelling a CountDownTimer that has already finished has no effect.
     */
    public void cancelTimers() {
        if (countDownTimers != null && !countDownTimers.isEmpty()) {
            for (CountDownTimer countDownTimer : countDownTimers) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Hours are not wrapped at 24. From 2 full days upward only the day count is shown; below
     * that, hours run up to 47. Example: 90,061,000 ms gives 25 h, 1 min, 1 s and day 1, so the
     * row shows 25, 01, 01. 172,800,000 ms gives day 2 and shows 2.
     */
    private void updateCountdown(long Timer, BaseViewHolder holder) {
        int countHour = (int) (Timer / 1000 / 3600);
        int countMinute = (int) ((Timer % (60 * 60 * 1000)) / 60 / 1000);
        int countSecond = (int) ((Timer % (60 * 1000)) / 1000);
        int day = (countHour / 24);

        if (day >= 2) {
            holder.setGone(R.id.ll_day, false);
            holder.setGone(R.id.ll_hms, true);
            holder.setText(R.id.tv_day, String.valueOf(day));
        } else {
            holder.setGone(R.id.ll_day, true);
            holder.setGone(R.id.ll_hms, false);
            holder.setText(R.id.tv_limit_hour, padTwoDigits(String.valueOf(countHour)));
            holder.setText(R.id.tv_limit_minute, padTwoDigits(String.valueOf(countMinute)));
            holder.setText(R.id.tv_limit_second, padTwoDigits(String.valueOf(countSecond)));
        }
    }

    /**
     * Left-pads a one-character value with 0, so 7 becomes 07. An empty value becomes 00, and
     * longer values such as 25 pass through unchanged.
     */
    private String padTwoDigits(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "00";
        } else if (!TextUtils.isEmpty(value) && value.length() < 2) {
            value = "0" + value;
        }
        return value;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SeckillDtoBean item) {
        // A recycled row may still carry the timer of an earlier item. Cancelling it first stops
        // two timers from writing to the same views.
        Object oldTimer = holder.itemView.getTag(R.id.ll_limit_time);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        ImageView ivShopShow = holder.getView(R.id.iv_shop_show);
        // The corner radius is 0 when versionCode is 16 or 17, and 10 dp converted to pixels
        // otherwise.
        int dp = Constants.versionCode == 16 || Constants.versionCode == 17 ? 0 : DpUtils.dp2px(10.0F);
        ImageLoader.getInstance().loadWithGranularCorners(item.getPicture(), ivShopShow, 1, dp, R.drawable.icon_placeholder);
        holder.setText(R.id.tv_shop_name, item.getName());

        TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
        tv_shop_name.setLines(3);
        tv_shop_name.setEllipsize(TextUtils.TruncateAt.END);

        // Items with a price of 0 get only their image and name; the price and countdown views are
        // left untouched.
        if (item.getPrice() == 0) {
            return;
        }
        // Currency and price are joined with no space, so $ and 12 give $12. The span range from 0
        // to the currency length sizes only the currency part.
        String str = item.getCurrencyType() + item.getPrice();
        if (holder.getItemViewType() == 1) {
            // The ratio is truncated to a whole percent, so 0.255 gives 25 and the text 25%. The
            // later span starts after the digits and covers only the percent sign.
            int discount = (int) (item.getDiscountRatio() * 100.0);
            String discountRatio = discount + "%";
            TextView tv_shop_price = holder.getView(R.id.tv_shop_price);
            holder.setText(R.id.tv_shop_discount_price_unit, String.valueOf(item.getCurrencyType()));
            holder.setText(R.id.tv_shop_discount_price, String.valueOf(item.getDiscountPrice()));
            holder.setText(R.id.tv_shop_price, PartClickUtil.setAbsoluteSizeSpan(str, 11, 0, item.getCurrencyType().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
            tv_shop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setText(R.id.tv_discount_percent, PartClickUtil.setAbsoluteSizeSpan(discountRatio, 10, String.valueOf(discount).length(), discountRatio.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
            holder.setText(R.id.tv_discount, "OFF");

            if (TextUtils.isEmpty(currentTime)) {
                holder.setVisible(R.id.ll_limit_time, false);
            } else {
                holder.setVisible(R.id.ll_limit_time, true);
                // All three values must be numeric strings, or parseLong throws
                // NumberFormatException.
                long currentDate = Long.parseLong(currentTime);
                long startDate = Long.parseLong(item.getRushStartTime());
                long endDate = Long.parseLong(item.getRushEndTime());
                // Before the start, the timer counts down to the start. Strictly between start and
                // end, it counts down to the end. At any other time, including a time equal to the
                // start, the countdown is hidden.
                if (currentDate < startDate) {
                    holder.setText(R.id.tv_limit_type, getContext().getResources().getString(R.string.mf_shop_limit_start));
                    CountDownTimer limitStart = new CountDownTimer(startDate - currentDate, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            updateCountdown(millisUntilFinished, holder);
                        }

                        @Override
                        public void onFinish() {
                            // Only the start timer notifies the listener. The end timer just hides
                            // its countdown.
                            if (timerFinishListener != null) {
                                timerFinishListener.onTimerFinish(true);
                            }
                        }
                    }.start();
                    countDownTimers.add(limitStart);
                    holder.itemView.setTag(R.id.ll_limit_time, limitStart);
                } else if (currentDate > startDate && currentDate < endDate) {
                    holder.setText(R.id.tv_limit_type, getContext().getResources().getString(R.string.mf_shop_limit_end));
                    CountDownTimer limitEnd = new CountDownTimer(endDate - currentDate, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            updateCountdown(millisUntilFinished, holder);
                        }

                        @Override
                        public void onFinish() {
                            holder.setVisible(R.id.ll_limit_time, false);
                        }
                    }.start();
                    countDownTimers.add(limitEnd);
                    holder.itemView.setTag(R.id.ll_limit_time, limitEnd);
                } else {
                    holder.setVisible(R.id.ll_limit_time, false);
                }
            }
        } else {
            // Type 2 rows swap the fields: tv_shop_price shows the discount price, and
            // tv_shop_discount_price shows the struck-through original price. Both put a space
            // after the currency.
            holder.setText(R.id.tv_shop_price, PartClickUtil.setAbsoluteSizeSpan(item.getCurrencyType() + " " + item.getDiscountPrice(), 11, 0, item.getCurrencyType().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
            holder.setText(R.id.tv_shop_discount_price, PartClickUtil.setAbsoluteSizeSpan(item.getCurrencyType() + " " + item.getPrice(), 11, 0, item.getCurrencyType().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
            TextView tv_shop_discount_price = holder.getView(R.id.tv_shop_discount_price);
            tv_shop_discount_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * The new time applies only to rows bound afterwards; rows already on screen keep their
     * running countdown until they are rebound.
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
