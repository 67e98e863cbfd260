/*
 * Walks a JSON array of objects whose values are arrays of entries, and for each entry's non-empty
 * schemeItems array logs the category of its first item; nothing is stored, and errors are
 * ignored.
 */
package com.solvivik.smart.home.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.sdk.api.IThingDataCallback;

class SchemeItemsCallback implements IThingDataCallback<String> {
    @Override
    public void onSuccess(String str) {
        JSONArray arsd = JSON.parseArray(str);
        for (int i = 0; i < arsd.size(); i++) {
            JSONObject obj = arsd.getJSONObject(i);
            for (String key : obj.keySet()) {
                // Every value must be a JSON array and every entry must hold schemeItems, or the
                // cast or the size() call throws.
                JSONArray array = (JSONArray) obj.get(key);
                for (int j = 0; j < array.size(); j++) {
                    JSONArray items = (JSONArray) array.getJSONObject(j).get("schemeItems");
                    if (items.size() > 0) {
                        LogUtils.w("tw33", "str==" + items.getJSONObject(0).getString("category"));
                    }
                }
            }
        }

    }

    @Override
    public void onError(String code, String message) {

    }
}
