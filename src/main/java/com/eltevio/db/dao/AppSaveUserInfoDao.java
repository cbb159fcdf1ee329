/*
 * Maps AppSaveUserInfo to the APP_SAVE_USER_INFO table with uid as a TEXT primary key. The static
 * createTable and dropTable are called by DaoMaster. The bindValues overrides copy an entity into
 * an insert or update statement, and the readEntity overrides rebuild one from a cursor. Column
 * positions 0, 1, 2 (uid, phone, md5Pwd) must agree across the Properties ordinals, the CREATE
 * statement, the bind indexes 1 to 3 and the cursor offsets. Changing one means changing all of
 * them and bumping DaoMaster.SCHEMA_VERSION.
 */
package com.eltevio.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltevio.db.bean.AppSaveUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_SAVE_USER_INFO" (entity AppSaveUserInfo, key uid), in the form greenDAO's generator writes.
 */
public class AppSaveUserInfoDao extends AbstractDao<AppSaveUserInfo, String> {

    public static final String TABLENAME = "APP_SAVE_USER_INFO";

    /**
     * Properties of entity AppSaveUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; true marks the primary key. Query builders use
         * these to name the columns.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Md5Pwd = new Property(2, String.class, "md5Pwd", false, "MD5_PWD");
    }

    public AppSaveUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists.
        // DaoMaster.OpenHelper.onCreate passes false because the database is new at that point.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_SAVE_USER_INFO\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"PHONE\" TEXT," + // 1: phone
                "\"MD5_PWD\" TEXT);"); // 2: md5Pwd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_SAVE_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppSaveUserInfo entity) {
        // Clearing first matters because statements are reused: a null field that is skipped below
        // must store NULL, not the previous entity's value.
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null) {
            // Bind indexes are 1-based, so column ordinal 0 binds at 1, ordinal 1 at 2, and so on.
            stmt.bindString(1, uid);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String md5Pwd = entity.getMd5Pwd();
        if (md5Pwd != null) {
            stmt.bindString(3, md5Pwd);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppSaveUserInfo entity) {
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String md5Pwd = entity.getMd5Pwd();
        if (md5Pwd != null) {
            stmt.bindString(3, md5Pwd);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is always at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AppSaveUserInfo readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so a NULL phone or md5Pwd comes back as a null field rather
        // than a string.
        AppSaveUserInfo entity = new AppSaveUserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // md5Pwd
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppSaveUserInfo entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor
        // above.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMd5Pwd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(AppSaveUserInfo entity, long rowId) {
        // The key is the uid string itself; the SQLite rowId is ignored because the table is not
        // keyed by it.
        return entity.getUid();
    }

    @Override
    public String getKey(AppSaveUserInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppSaveUserInfo entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update() calls for this entity type.
        return true;
    }
}
