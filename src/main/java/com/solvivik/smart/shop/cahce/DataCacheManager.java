/*
 * Holds one shared category data object in memory and saves it to shared preferences as fastjson
 * text under "CategoryDataBean", so reads fall back to the saved text when the field is empty.
 */
package com.solvivik.smart.shop.cahce;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solvivik.smart.bean.CategoryDataBean;
import com.solvivik.smart.utils.SharedPreferenceUtil;

public class DataCacheManager {

    private static DataCacheManager instance;
    private CategoryDataBean categoryData;

    private DataCacheManager() {

    }


    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static DataCacheManager getInstance() {
        if (instance == null) {
            synchronized (DataCacheManager.class) {
                if (instance == null) {
                    instance = new DataCacheManager();
                }
            }
        }
        return instance;
    }


    public CategoryDataBean getCategoryData() {
        if (categoryData != null) {
            return categoryData;
        } else {
            String json = SharedPreferenceUtil.getInstance().get("CategoryDataBean", "");
            // Nothing saved yet, meaning missing or empty text, yields null.
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return JSON.parseObject(json, CategoryDataBean.class);
        }
    }

    public void setCategoryData(CategoryDataBean categoryData2) {
         categoryData = categoryData2;
         SharedPreferenceUtil.getInstance().put("CategoryDataBean", JSON.toJSONString(categoryData2));
    }

}
