/*
 * Lets greenDAO store a list of SupportFAQListBean as one JSON array string. fastjson writes the
 * list, and JSON.parseArray rebuilds it with that element type on read.
 */
package com.solvivik.smart.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FaqListConverter implements PropertyConverter<List<SupportFAQListBean>, String> {
    @Override
    public List<SupportFAQListBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue, SupportFAQListBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<SupportFAQListBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
