/*
 * Describes one help mode: HelpActivity picks the entry whose linkMode matches, and each LeadBean
 * becomes one page.
 */
package com.solvivik.smart.nfc.bean;

import java.util.List;

public class ProductHelpStepBean {
    public String title;//帮助列表标题
    public int linkMode;
    public List<LeadBean> leadList;

    public static class LeadBean {
        public String iconUrl;
        public String title;
    }

}
