/*
 * Carries the outcome of a redeem request: a message plus a success flag.
 */
package com.solvivik.smart.bean.integral;

import java.io.Serializable;

public class IntegralRedeemBean implements Serializable {
    private String msg;
    /**
     * Spelled sucess here; isSucess and setSucess make the bean property name sucess.
     */
    private boolean sucess;

    public String getMsg() {
        return msg;
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
