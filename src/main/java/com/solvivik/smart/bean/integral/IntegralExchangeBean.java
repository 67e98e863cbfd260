/*
 * Holds one page of exchange records: a rows list plus a total kept as text. IntegralExchangeVO is
 * also Serializable, so the page can be serialized as a whole.
 */
package com.solvivik.smart.bean.integral;

import java.io.Serializable;
import java.util.List;

public class IntegralExchangeBean implements Serializable {
    private List<IntegralExchangeVO> rows;
    /**
     * A String, not a number, and never compared with rows.size(), so it can differ from the
     * number of rows held.
     */
    private String total;

    public List<IntegralExchangeVO> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public void setRows(List<IntegralExchangeVO> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
