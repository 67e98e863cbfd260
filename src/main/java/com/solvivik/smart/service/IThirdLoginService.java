/*
 * Contract for a third-party login: login starts a login of a given type and reports T-typed
 * results to a listener, alongside an activity-result entry point.
 */
package com.solvivik.smart.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.solvivik.smart.listener.OnLoginResultListener;

public interface IThirdLoginService<T> {

    void login(Context context, String loginType,OnLoginResultListener<T> onLoginResultListener);

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
