/*
 * Maps SoulInfo objects to rows of the SQLite table SOUL_INFO through greenDAO. The static methods
 * create and drop the table, the two bindValues overloads write an entity's six fields into a
 * statement, and readKey and the readEntity methods rebuild objects from a cursor. The six columns
 * keep one order everywhere: property ordinal n is bind index n+1 and cursor column offset+n.
 * app_kind is the text primary key, and kind_num and user_num are int counts that are never NULL.
 */
package com.eltevio.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltevio.db.bean.SoulInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SOUL_INFO" (entity SoulInfo, key app_kind), in the form greenDAO's generator writes.
 */
public class SoulInfoDao extends AbstractDao<SoulInfo, String> {

    public static final String TABLENAME = "SOUL_INFO";

    /**
     * Properties of entity SoulInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key; the text app_kind itself identifies the row, so an insert never takes its
         * key from a row id.
         */
        public final static Property App_kind = new Property(0, String.class, "app_kind", true, "APP_KIND");
        public final static Property App_name = new Property(1, String.class, "app_name", false, "APP_NAME");
        public final static Property App_desc = new Property(2, String.class, "app_desc", false, "APP_DESC");
        /**
         * A primitive int, so an entity's count is never null; the table declares both counts NOT
         * NULL to match.
         */
        public final static Property Kind_num = new Property(3, int.class, "kind_num", false, "KIND_NUM");
        public final static Property User_num = new Property(4, int.class, "user_num", false, "USER_NUM");
        public final static Property Logo = new Property(5, String.class, "logo", false, "LOGO");
    }

    public SoulInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The trailing comments give each column's ordinal. A new column needs the next ordinal
        // here, in Properties, in both bindValues overloads and in both readEntity methods, or the
        // reads and binds shift onto the wrong columns.
        db.execSQL("CREATE TABLE " + constraint + "\"SOUL_INFO\" (" + //
                "\"APP_KIND\" TEXT PRIMARY KEY NOT NULL ," + // 0: app_kind
                "\"APP_NAME\" TEXT," + // 1: app_name
                "\"APP_DESC\" TEXT," + // 2: app_desc
                "\"KIND_NUM\" INTEGER NOT NULL ," + // 3: kind_num
                "\"USER_NUM\" INTEGER NOT NULL ," + // 4: user_num
                "\"LOGO\" TEXT);"); // 5: logo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOUL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SoulInfo entity) {
        // Cleared so that a reused statement does not keep the last entity's value for a null text
        // field that is skipped below; parameters left unbound go in as NULL.
        stmt.clearBindings();

        String app_kind = entity.getApp_kind();
        if (app_kind != null) {
            stmt.bindString(1, app_kind);
        }

        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(2, app_name);
        }

        String app_desc = entity.getApp_desc();
        if (app_desc != null) {
            stmt.bindString(3, app_desc);
        }
        // The counts are always bound, widened from int to long, because they cannot be null and
        // their columns refuse NULL.
        stmt.bindLong(4, entity.getKind_num());
        stmt.bindLong(5, entity.getUser_num());

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(6, logo);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SoulInfo entity) {
        stmt.clearBindings();

        String app_kind = entity.getApp_kind();
        if (app_kind != null) {
            stmt.bindString(1, app_kind);
        }

        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(2, app_name);
        }

        String app_desc = entity.getApp_desc();
        if (app_desc != null) {
            stmt.bindString(3, app_desc);
        }
        stmt.bindLong(4, entity.getKind_num());
        stmt.bindLong(5, entity.getUser_num());

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(6, logo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SoulInfo readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull so that NULL becomes null. The counts at offset+3 and
        // offset+4 are read directly with getInt because the schema never stores NULL there. With
        // offset 0, for example, logo comes from cursor column 5.
        SoulInfo entity = new SoulInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // app_kind
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app_desc
                cursor.getInt(offset + 3), // kind_num
                cursor.getInt(offset + 4), // user_num
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // logo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SoulInfo entity, int offset) {
        // Fills an existing object in place, field by field, in the same order as the constructor
        // call above.
        entity.setApp_kind(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setApp_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp_desc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKind_num(cursor.getInt(offset + 3));
        entity.setUser_num(cursor.getInt(offset + 4));
        entity.setLogo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(SoulInfo entity, long rowId) {
        // The key is the entity's own app_kind, so the row id returned by the insert goes unused.
        return entity.getApp_kind();
    }

    @Override
    public String getKey(SoulInfo entity) {
        if (entity != null) {
            return entity.getApp_kind();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SoulInfo entity) {
        // This reads from entity directly, so it needs a non-null argument, whereas getKey returns
        // null for a null entity.
        return entity.getApp_kind() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
