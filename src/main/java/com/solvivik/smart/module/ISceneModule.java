package com.solvivik.smart.module;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @fileName: ISceneModule
 * @description: 场景页面module接口
 */
public interface ISceneModule extends IProvider {
}
