/*
 * Holds one DAO per entity for a single session. The constructor clones each registered DaoConfig
 * from DaoMaster, gives the clone its own identity scope of the requested type, and builds the DAO
 * on that config. It then registers each DAO under its entity class so the base session's generic
 * operations can find it.
 */
package com.eltevio.db.dao;

import com.eltevio.db.bean.AppSaveUserInfo;
import com.eltevio.db.bean.History;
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
    private final DaoConfig historyDaoConfig;

    private final AppSaveUserInfoDao appSaveUserInfoDao;
    private final SoulInfoDao soulInfoDao;
    private final HistoryDao historyDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions. A DAO class
        // missing from daoConfigMap makes get return null, and clone() then throws.
        appSaveUserInfoDaoConfig = daoConfigMap.get(AppSaveUserInfoDao.class).clone();
        appSaveUserInfoDaoConfig.initIdentityScope(type);

        soulInfoDaoConfig = daoConfigMap.get(SoulInfoDao.class).clone();
        soulInfoDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        // The configs must be initialised before this point, because each DAO keeps the config it
        // is handed.
        appSaveUserInfoDao = new AppSaveUserInfoDao(appSaveUserInfoDaoConfig, this);
        soulInfoDao = new SoulInfoDao(soulInfoDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);

        // The entity-class registration lets generic session calls such as insert(entity) pick the
        // matching DAO.
        registerDao(AppSaveUserInfo.class, appSaveUserInfoDao);
        registerDao(SoulInfo.class, soulInfoDao);
        registerDao(History.class, historyDao);
    }
}
