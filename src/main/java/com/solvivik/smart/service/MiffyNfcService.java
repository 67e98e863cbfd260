/*
 * Contract for an NFC provider. It checks support for a permission type, writes a Wi-Fi name and
 * password to a tag with a config listener, and starts scanning. It reads results out of an
 * incoming Intent and exposes the last tag id. Activity pause and destroy are passed through
 * onPause and onDestroy.
 */
package com.solvivik.smart.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solvivik.smart.listener.OnConfigListener;
import com.solvivik.smart.listener.OnReadListener;

/**
 * NFC 服务接口
 */
public interface MiffyNfcService {

     void init(Activity activity);
     
     /**
      * 检查设备是否支持 NFC
      */
     boolean isSupported(Context context, String permationType);

     /**
      * 开始NFC写入
      */
     void writeConfig(Activity activity, String wifiName, String wifiPwd, OnConfigListener onConfigListener);
     /**
      * 开始NFC读取
      */
     void startScan(Activity activity,String activityPath,String permationType);

     String getTagId();

     /**
      * NFC读取写入回调
      */
     void readFromIntent(Intent intent, OnReadListener readListener);

     /**
      * Starts the given activity class from mActivity.
      */
     void startTargetActivity(Class<?> cls, Activity mActivity);

     /**
      * Cancels the operation identified by requestId.
      */
     void cancelOperation(String requestId);
     /**
      * 当Activity暂停时调用
      */
     void onPause(Activity activity);
     /**
      * 当Activity销毁时调用
      */
     void onDestroy(Activity activity);
}
