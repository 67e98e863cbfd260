package com.solvivik.smart.bean;

import java.util.List;

/**
 * The limited-time sale (store/getSeckill): its goods and the server clock.
 */
public class PurchRestrictionBean {
    /** Server time in epoch milliseconds, in text. */
    private String currentTime;
    private List<SeckillDtoBean> seckillDtoList;

    public String getCurrentTime() {
        return currentTime;
    }

    public List<SeckillDtoBean> getSeckillDtoList() {
        return seckillDtoList;
    }
}
