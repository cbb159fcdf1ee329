package com.eltevio.db.dao;

import com.eltevio.db.bean.AppSaveUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appSaveUserInfoDaoConfig;

    private final AppSaveUserInfoDao appSaveUserInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        appSaveUserInfoDaoConfig = daoConfigMap.get(AppSaveUserInfoDao.class).clone();
        appSaveUserInfoDaoConfig.initIdentityScope(type);

        appSaveUserInfoDao = new AppSaveUserInfoDao(appSaveUserInfoDaoConfig, this);

        registerDao(AppSaveUserInfo.class, appSaveUserInfoDao);
    }

    public void clear() {
        appSaveUserInfoDaoConfig.clearIdentityScope();
    }

    public AppSaveUserInfoDao getAppSaveUserInfoDao() {
        return appSaveUserInfoDao;
    }
}
