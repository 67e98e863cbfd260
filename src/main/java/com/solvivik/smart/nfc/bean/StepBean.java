/*
 * Mutable row model for ConnectStepAdapter, in which status selects the icon shown: -1 shows
 * errorIcon, 1 shows successIcon, 0 shows a progress bar, and anything else shows icon.
 */
package com.solvivik.smart.nfc.bean;

import com.solvivik.smart.nfc.R;

public class StepBean {
    private String title;
    private int icon;
    /**
     * The error and success icons default to fixed images and can be replaced through their
     * setters.
     */
    private int errorIcon = R.mipmap.icon_error_tip;
    private int successIcon = R.mipmap.icon_nfc_step_right;
    private String des;
    private String btnText;
    /**
     * Default 2 is none of -1, 0 or 1, so a new step shows its normal icon and no progress bar.
     */
    private int status = 2;

    /**
     * btnText is not set here, so it stays null and the row's button is hidden until setBtnText is
     * called.
     */
    public StepBean(String title, int icon, String des) {
        this.title = title;
        this.icon = icon;
        this.des = des;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public int getErrorIcon() {
        return errorIcon;
    }

    public void setErrorIcon(int errorIcon) {
        this.errorIcon = errorIcon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSuccessIcon() {
        return successIcon;
    }

    public void setSuccessIcon(int successIcon) {
        this.successIcon = successIcon;
    }
}
