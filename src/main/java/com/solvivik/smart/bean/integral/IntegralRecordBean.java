/*
 * Holds one page of integral records: a rows list of IntegralRecordVO plus a total kept as a
 * String that is not checked against rows.
 */
package com.solvivik.smart.bean.integral;

import java.io.Serializable;
import java.util.List;

public class IntegralRecordBean implements Serializable {
    private List<IntegralRecordVO> rows;
    private String total;

    public List<IntegralRecordVO> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public void setRows(List<IntegralRecordVO> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
