/*
 * Stand-in for the device-cloud SDK: runs one operation on the in-memory cloud at once and hands
 * its result (or its refusal) to the caller's callback on the main thread, as the SDK answers.
 * A null callback is allowed: the operation still runs.
 */
package com.calverex.smart.standin;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IReNickNameCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.api.IResetPasswordCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.home.sdk.callback.IThingRoomResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Each helper adapts one callback type to run, which calls the operation at once on the caller's
 * thread and then posts either the result or the error through DeviceCloud.post. A CloudException
 * passes on its own code and message; any other RuntimeException gives ERR_PARAM with its message
 * as text, so a null message arrives as "null". A Task is wrapped by op to return null, and the
 * success callbacks of tasks take no value.
 */
public final class Answer {

    /** An operation with a result. */
    public interface Op<T> {
        T run() throws CloudException;
    }

    /** An operation without a result. */
    public interface Task {
        void run() throws CloudException;
    }

    private Answer() {
    }

    public static <T> void run(Op<T> op, Consumer<T> onSuccess, BiConsumer<String, String> onError) {
        final T value;
        try {
            value = op.run();
        } catch (CloudException e) {
            if (onError != null) {
                DeviceCloud.post(() -> onError.accept(e.getCode(), e.getMessage()));
            }
            return;
        } catch (RuntimeException e) {
            if (onError != null) {
                DeviceCloud.post(() -> onError.accept(DeviceCloud.ERR_PARAM, String.valueOf(e.getMessage())));
            }
            return;
        }
        if (onSuccess != null) {
            DeviceCloud.post(() -> onSuccess.accept(value));
        }
    }

    private static Op<Void> op(Task task) {
        return () -> {
            task.run();
            return null;
        };
    }

    public static void result(IResultCallback cb, Task task) {
        run(op(task), cb == null ? null : v -> cb.onSuccess(), cb == null ? null : cb::onError);
    }

    public static <T> void data(IThingDataCallback<T> cb, Op<T> op) {
        run(op, cb == null ? null : cb::onSuccess, cb == null ? null : cb::onError);
    }

    public static <T> void value(IThingResultCallback<T> cb, Op<T> op) {
        run(op, cb == null ? null : cb::onSuccess, cb == null ? null : cb::onError);
    }

    public static void login(ILoginCallback cb, Op<User> op) {
        run(op, cb == null ? null : cb::onSuccess, cb == null ? null : cb::onError);
    }

    public static void register(IRegisterCallback cb, Op<User> op) {
        run(op, cb == null ? null : cb::onSuccess, cb == null ? null : cb::onError);
    }

    public static void logout(ILogoutCallback cb, Task task) {
        run(op(task), cb == null ? null : v -> cb.onSuccess(), cb == null ? null : cb::onError);
    }

    public static void reset(IResetPasswordCallback cb, Task task) {
        run(op(task), cb == null ? null : v -> cb.onSuccess(), cb == null ? null : cb::onError);
    }

    public static void nickName(IReNickNameCallback cb, Task task) {
        run(op(task), cb == null ? null : v -> cb.onSuccess(), cb == null ? null : cb::onError);
    }

    public static void bool(IBooleanCallback cb, Task task) {
        run(op(task), cb == null ? null : v -> cb.onSuccess(), cb == null ? null : cb::onError);
    }

    public static void home(IThingHomeResultCallback cb, Op<HomeBean> op) {
        run(op, cb == null ? null : cb::onSuccess, cb == null ? null : cb::onError);
    }

    public static void homes(IThingGetHomeListCallback cb, Op<List<HomeBean>> op) {
        run(op, cb == null ? null : cb::onSuccess, cb == null ? null : cb::onError);
    }

    public static void members(IThingGetMemberListCallback cb, Op<List<MemberBean>> op) {
        run(op, cb == null ? null : cb::onSuccess, cb == null ? null : cb::onError);
    }

    public static void room(IThingRoomResultCallback cb, Op<RoomBean> op) {
        run(op, cb == null ? null : cb::onSuccess, cb == null ? null : cb::onError);
    }
}
