/*
 * Contract for the personal-page module, published as an ARouter provider so other modules can
 * look it up.
 */
package com.solvivik.smart.module;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.solvivik.smart.bean.BaseItemBean;

import java.util.List;

/**
 * @fileName: IUserModule
 * @description: 个人页面module接口
 */
public interface IUserModule extends IProvider {

    /**
     * Returns the entries shown on the personal page.
     */
    List<BaseItemBean> getItems();

    void onDestroy();

}
