package com.solvivik.smart.module;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @fileName: IHomeModule
 * @description: 首页module接口
 */
public interface IHomeModule extends IProvider {
}
