/*
 * Lazily opens one greenDAO database and keeps a single session for the whole process. getInstance
 * is synchronized, so concurrent first calls build only one instance.
 */
package com.eltevio.dgc.util;

import android.content.Context;

import com.eltevio.db.dao.DaoMaster;
import com.eltevio.db.dao.DaoSession;

/**
 * 本地数据库（greenDAO）：打开 dgc.db，提供会话。
 */
public class DBManager {

    private static DBManager instance;

    private final DaoSession daoSession;

    private DBManager(Context context) {
        // The application context is used so the singleton never holds an Activity.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "dgc.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
