/*
 * Builds styled Android Toast objects without showing them. makeToast inflates a layout holding an
 * icon and a text view, gives it a frame background that is either tinted or plain, and applies
 * settings kept in static fields shared by every call. The error and info methods and their
 * resource or short variants only choose an icon and colors and pass them on to makeToast, so the
 * caller must still call show() on the result. Config snapshots most of those static settings,
 * lets callers change some of them through chained setters, and writes every one back only when
 * apply() runs.
 */
package com.solvivik.smart.view.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.solvivik.tuya.R;

@SuppressLint("InflateParams")
public class Toasty {

    /**
     * Built once in the static block below and used as the starting value of typeface.
     */
    private static final Typeface condensedTypeface;

    static {
        condensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }

    private static Typeface typeface = condensedTypeface;
    /**
     * Text size in sp, applied to each new toast's text view; Config.setTextSize replaces it.
     */
    private static int textSize = 16;
    private static boolean tintIcon = true;
    /**
     * Global switch ANDed with the per-call withIcon argument; while it is false, no toast shows
     * an icon.
     */
    private static boolean withIcon = true;

    /**
     * When false, makeToast cancels the previously built toast, so only the newest one can stay on
     * screen.
     */
    private static boolean allowQueue = true;

    /**
     * The value -1 for gravity and for both offsets means keep whatever the platform toast already
     * has.
     */
    private static int gravity = -1;
    private static int xOffset = -1;
    private static int yOffset = -1;

    private static boolean rtl = false;

    /**
     * Most recent toast built while allowQueue was false; it is read only to cancel it when the
     * next one is built.
     */
    private static Toast lastToast = null;

    private Toasty() {
    }

    @SuppressLint("ShowToast")
    @CheckResult
    public static Toast makeToast(@NonNull Context context, @NonNull CharSequence message, Drawable icon,
                                  @ColorInt int tintColor, @ColorInt int textColor, int duration, boolean withIcon, boolean shouldTint) {
        // An empty-text toast supplies the platform's duration, gravity and offsets; its default
        // view is replaced by the custom layout below.
        final Toast currentToast = Toast.makeText(context, "", duration);
        final View toastLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_layout, null);
        final LinearLayout toastRoot = toastLayout.findViewById(R.id.toast_root);
        final ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
        final TextView toastTextView = toastLayout.findViewById(R.id.toast_text);
        Drawable drawableFrame;
        // shouldTint chooses between the frame recolored to tintColor and the untinted toast_frame
        // drawable.
        if (shouldTint) {
            drawableFrame = ToastyUtils.createFrame(context, tintColor);
        } else {
            drawableFrame = ToastyUtils.getDrawable(context, R.drawable.toast_frame);
        }
        ToastyUtils.setBackground(toastLayout, drawableFrame);
        // The icon shows only when both the argument and the global flag are true, and then a null
        // icon throws IllegalArgumentException; otherwise the icon view is GONE so it takes no
        // space.
        if (withIcon && Toasty.withIcon) {
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }
            // Right-to-left direction is set on the root only here, inside the icon branch, and
            // only on API 17 or later.
            if (rtl && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                toastRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            if (tintIcon) {
                // Recolors the icon to the text color; tint changes the drawable's color filter
                // and returns the same object.
                icon = ToastyUtils.tint(icon, textColor);
            }
            ToastyUtils.setBackground(toastIcon, icon);
        } else {
            toastIcon.setVisibility(View.GONE);
        }
        toastTextView.setText(message);
        toastTextView.setTextColor(textColor);
        toastTextView.setTypeface(typeface);
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        currentToast.setView(toastLayout);

        // Cancelling happens when the toast is built, not when it is shown, and the new toast then
        // becomes lastToast.
        if (!allowQueue) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = currentToast;
        }

        // Each -1 falls back to the toast's current value: with gravity -1 and xOffset 20, the
        // toast keeps its own gravity and y offset but uses an x offset of 20.
        currentToast.setGravity(gravity == -1 ? currentToast.getGravity() : gravity,
                xOffset == -1 ? currentToast.getXOffset() : xOffset,
                yOffset == -1 ? currentToast.getYOffset() : yOffset);

        return currentToast;
    }

    /**
     * Always passes shouldTint as true, so the frame is tinted with errorColor while the text and
     * icon use defaultTextColor.
     */
    @CheckResult
    public static Toast error(@NonNull Context context, @NonNull CharSequence message, int duration,
                              boolean withIcon) {
        return makeToast(context, message, ToastyUtils.getDrawable(context, R.drawable.ic_clear_white_24dp), ToastyUtils.getColor(context, R.color.errorColor), ToastyUtils.getColor(context, R.color.defaultTextColor), duration, withIcon, true);
    }

    /**
     * Resolves the string resource, then builds the error style with an icon and
     * Toast.LENGTH_SHORT.
     */
    @CheckResult
    public static Toast errorRes(@NonNull Context context, @StringRes int resId) {
        return error(context, context.getString(resId), Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast infoRes(@NonNull Context context, @StringRes int resId) {
        return info(context, context.getString(resId), Toast.LENGTH_SHORT, true);
    }

    /**
     * Same path as error, but with the info icon and a frame tinted with infoColor.
     */
    @CheckResult
    public static Toast info(@NonNull Context context, @NonNull CharSequence message, int duration, boolean withIcon) {
        return makeToast(context, message, ToastyUtils.getDrawable(context, R.drawable.ic_info_outline_white_24dp), ToastyUtils.getColor(context, R.color.infoColor), ToastyUtils.getColor(context, R.color.defaultTextColor), duration, withIcon, true);
    }

    /**
     * Short-duration info toast with an icon, for a message that is already text.
     */
    @CheckResult
    public static Toast infoSimple(@NonNull Context context, @NonNull CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT, true);
    }

    /**
     * Builder for the static settings. create() copies the current typeface, textSize, tintIcon,
     * gravity, offsets and withIcon, but allowQueue always starts true and rtl false. So apply()
     * without setAllowQueue(false) turns queueing back on, and apply() always writes rtl as false
     * because nothing here changes it.
     */
    public static class Config {

        private boolean tintIcon;
        private int textSize;
        private Typeface typeface;

        private boolean allowQueue;

        private int gravity;
        private int xOffset;
        private int yOffset;

        private boolean rtl;
        private boolean withIcon;

        private Config() {
            typeface = Toasty.typeface;
            textSize = Toasty.textSize;
            tintIcon = Toasty.tintIcon;

            allowQueue = true;

            gravity = Toasty.gravity;
            xOffset = Toasty.xOffset;
            yOffset = Toasty.yOffset;

            rtl = false;
            withIcon = Toasty.withIcon;
        }

        @CheckResult
        public static Config create() {
            return new Config();
        }

        @CheckResult
        public Config setAllowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        /**
         * Writes every field, unchanged ones included, into Toasty's statics; toasts built earlier
         * are not altered, and only later makeToast calls see the new values.
         */
        public void apply() {
            Toasty.typeface = this.typeface;
            Toasty.textSize = this.textSize;
            Toasty.tintIcon = this.tintIcon;

            Toasty.allowQueue = this.allowQueue;

            Toasty.gravity = this.gravity;
            Toasty.xOffset = this.xOffset;
            Toasty.yOffset = this.yOffset;

            Toasty.rtl = this.rtl;
            Toasty.withIcon = this.withIcon;
        }

        /**
         * Pass -1 to keep each toast's platform gravity; the offsets are not changed by this
         * setter.
         */
        @CheckResult
        public Config setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @CheckResult
        public Config setWithIcon(boolean enable) {
            this.withIcon = enable;
            return this;
        }


        @CheckResult
        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

    }
}
