/*
 * Holds one SupportBeanDao per session: the constructor copies the master's configuration for that
 * DAO, gives the copy an identity scope of the requested type, builds the DAO on it and registers
 * it under the bean class. clear empties that scope, so later loads read rows again instead of
 * returning cached beans.
 */
package com.solvivik.smart.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.solvivik.smart.bean.SupportBean;

import com.solvivik.smart.gen.SupportBeanDao;

// In the form greenDAO 3.3.0 generates; it must hold every DAO of this package.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig supportBeanDaoConfig;

    private final SupportBeanDao supportBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set next belongs to this session alone and not to
        // every session built from the same map.
        supportBeanDaoConfig = daoConfigMap.get(SupportBeanDao.class).clone();
        supportBeanDaoConfig.initIdentityScope(type);

        supportBeanDao = new SupportBeanDao(supportBeanDaoConfig, this);

        registerDao(SupportBean.class, supportBeanDao);
    }
    
    public void clear() {
        supportBeanDaoConfig.clearIdentityScope();
    }

    public SupportBeanDao getSupportBeanDao() {
        return supportBeanDao;
    }

}
