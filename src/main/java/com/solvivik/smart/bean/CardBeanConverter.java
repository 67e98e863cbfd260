/*
 * Lets greenDAO store a CardBean property as one JSON text column. fastjson serializes the bean on
 * write and parses the text back into a CardBean on read.
 */
package com.solvivik.smart.bean;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CardBeanConverter implements PropertyConverter<CardBean, String> {
    @Override
    public CardBean convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, CardBean.class);
    }

    @Override
    public String convertToDatabaseValue(CardBean entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
