/*
 * Supplies the user-center menu by parsing the asset user_center_items.json into BaseItemBean
 * objects. init must set a Context before getItems is called, and onDestroy drops that context and
 * empties both caches.
 */
package com.solvivik.smart.user.fragment.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solvivik.smart.bean.BaseItemBean;
import com.solvivik.smart.module.IUserModule;
import com.solvivik.smart.utils.AppUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserModule  implements IUserModule {
   private Context context;

    private Map<String,String> stringCache= new LinkedHashMap<>();
    private Map<String,Integer> intCache= new LinkedHashMap<>();

    @Override
    public List<BaseItemBean> getItems() {
        String json = AppUtil.readAssetFile("user_center_items.json", context);
        // A missing or empty asset gives an immutable empty list instead of a parse attempt.
        if (TextUtils.isEmpty(json)){
           return Collections.emptyList();
        }
        return JSON.parseArray(json,BaseItemBean.class);
    }

    @Override
    public void init(Context context) {
       this.context=context;
    }

    @Override
    public void onDestroy() {
        context=null;
        stringCache.clear();
        intCache.clear();
    }

}
