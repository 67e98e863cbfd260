package com.solvivik.smart.bean;

import java.util.List;

/**
 * One page of goods (store/getGoodsAll, store/getGoodsListByCid).
 */
public class ShopBean {
    private List<SeckillDtoBean> records;

    public List<SeckillDtoBean> getRecords() {
        return records;
    }
}
