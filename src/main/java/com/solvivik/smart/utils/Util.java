/*
 * Reports whether the active network is connected as a boxed Boolean that is null when the
 * connectivity service is missing or the lookup throws, so callers must handle three outcomes.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {
    public static Boolean isNetworkConnected(Context context) {
        try{
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            }
        }catch (Exception e){

        }

        return null;
    }
}
