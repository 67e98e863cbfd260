package com.solvivik.smart.dao;

import com.solvivik.smart.bean.SupportBean;
import com.solvivik.smart.gen.DaoSession;
import com.solvivik.smart.manager.DaoManager;
import com.solvivik.smart.utils.CommonDao;

/**
 * Entry to the local database for its users: the session of DaoManager and the helper of the
 * support-chat table. The database opens on first use, so DaoManager.init must have run.
 */
public class DaoStore {

    private static final DaoStore instance = new DaoStore();

    private CommonDao<SupportBean> supportHelper;

    private DaoStore() {
    }

    public static DaoStore getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return DaoManager.getInstance().getDaoSession();
    }

    /**
     * Helper over the stored support-chat messages, created on first use.
     */
    public synchronized CommonDao<SupportBean> getSupportHelper() {
        if (supportHelper == null) {
            supportHelper = new CommonDao<>(SupportBean.class, getDaoSession().getSupportBeanDao());
        }
        return supportHelper;
    }
}
