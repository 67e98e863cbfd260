/*
 * Wraps either a section header string or a CountryBean, so one list can mix headers and country
 * rows. isHeader and getItemType report which of the two it is.
 */
package com.solvivik.smart.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CountryHeadHelp implements SectionEntity {
    private boolean isHeader = false;

    private String headerStr;

    private CountryBean countryBean;

    /**
     * The row form: isHeader stays false and headerStr stays null.
     */
    public CountryHeadHelp(CountryBean countryBean) {
        this.countryBean = countryBean;
    }

    /**
     * The header form: countryBean stays null, and passing false yields a row with no country.
     */
    public CountryHeadHelp(boolean isHeader, String headerStr) {
        this.headerStr = headerStr;
        this.isHeader = isHeader;
    }

    public CountryBean getCountryBean() {
        return countryBean;
    }

    public void setCountryBean(CountryBean countryBean) {
        this.countryBean = countryBean;
    }

    public String getHeaderStr() {
        return headerStr;
    }

    @Override
    public int getItemType() {
        // Returns -99 for a header and -100 for any other entry.
        return isHeader ? -99 : -100;
    }

    @Override
    public boolean isHeader() {
        return this.isHeader;
    }
}
