package com.eltevio.db.dao;

import com.eltevio.db.bean.AppSaveUserInfo;
import com.eltevio.db.bean.SoulInfo;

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
    private final DaoConfig soulInfoDaoConfig;

    private final AppSaveUserInfoDao appSaveUserInfoDao;
    private final SoulInfoDao soulInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        appSaveUserInfoDaoConfig = daoConfigMap.get(AppSaveUserInfoDao.class).clone();
        appSaveUserInfoDaoConfig.initIdentityScope(type);

        soulInfoDaoConfig = daoConfigMap.get(SoulInfoDao.class).clone();
        soulInfoDaoConfig.initIdentityScope(type);

        appSaveUserInfoDao = new AppSaveUserInfoDao(appSaveUserInfoDaoConfig, this);
        soulInfoDao = new SoulInfoDao(soulInfoDaoConfig, this);

        registerDao(AppSaveUserInfo.class, appSaveUserInfoDao);
        registerDao(SoulInfo.class, soulInfoDao);
    }
}
