/*
 * Creates and holds the BaseUserBeanDao for one session from the config registered by DaoMaster.
 */
package com.cn.lanberen.model.dao;

import com.cn.lanberen.model.BaseUserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the app's DAOs (written by hand in greenDAO's generated form).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig baseUserBeanDaoConfig;
    private final BaseUserBeanDao baseUserBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that this session's identity scope does not share its cache with
        // other sessions built from the same master.
        baseUserBeanDaoConfig = daoConfigMap.get(BaseUserBeanDao.class).clone();
        baseUserBeanDaoConfig.initIdentityScope(type);
        baseUserBeanDao = new BaseUserBeanDao(baseUserBeanDaoConfig, this);
        // Registering by entity class lets generic session methods such as insert(entity) find
        // this DAO.
        registerDao(BaseUserBean.class, baseUserBeanDao);
    }

    public BaseUserBeanDao getBaseUserBeanDao() {
        return baseUserBeanDao;
    }
}
