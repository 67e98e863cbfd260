/*
 * Holds one page of integral goods: a rows list of IntegralGoodsVO plus a total kept as a String
 * that is not checked against rows.
 */
package com.solvivik.smart.bean.integral;

import java.io.Serializable;
import java.util.List;

public class IntegralGoodBean implements Serializable {
    private List<IntegralGoodsVO> rows;
    private String total;

    public List<IntegralGoodsVO> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public void setRows(List<IntegralGoodsVO> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
