/*
 * Maps History objects to rows of the SQLite table HISTORY through greenDAO. The static
 * createTable and dropTable methods manage the table, the two bindValues overloads copy an entity
 * into an insert or update statement, and readKey and the readEntity methods rebuild objects from
 * a cursor row. All of them share one column order: comm_id, subject and save_time are property
 * ordinals 0 to 2, bind indices 1 to 3 and cursor columns offset+0 to offset+2.
 */
package com.eltevio.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltevio.db.bean.History;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY" (entity History, key comm_id), in the form greenDAO's generator writes.
 */
public class HistoryDao extends AbstractDao<History, String> {

    public static final String TABLENAME = "HISTORY";

    /**
     * Properties of entity History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the key is this text value, not SQLite's row
         * id.
         */
        public final static Property Comm_id = new Property(0, String.class, "comm_id", true, "COMM_ID");
        public final static Property Subject = new Property(1, String.class, "subject", false, "SUBJECT");
        public final static Property Save_time = new Property(2, Long.class, "save_time", false, "SAVE_TIME");
    }

    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "HISTORY" and does
        // nothing on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY\" (" + //
                "\"COMM_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: comm_id
                "\"SUBJECT\" TEXT," + // 1: subject
                "\"SAVE_TIME\" INTEGER);"); // 2: save_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, History entity) {
        // Statements are reused across entities, so bindings are cleared first; a null field is
        // then left unbound and goes in as NULL instead of keeping the previous entity's value. A
        // null comm_id leaves the NOT NULL key column NULL, and the insert fails.
        stmt.clearBindings();

        String comm_id = entity.getComm_id();
        if (comm_id != null) {
            stmt.bindString(1, comm_id);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(2, subject);
        }

        Long save_time = entity.getSave_time();
        if (save_time != null) {
            stmt.bindLong(3, save_time);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, for Android's SQLiteStatement; a
     * column change must go into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, History entity) {
        stmt.clearBindings();

        String comm_id = entity.getComm_id();
        if (comm_id != null) {
            stmt.bindString(1, comm_id);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(2, subject);
        }

        Long save_time = entity.getSave_time();
        if (save_time != null) {
            stmt.bindLong(3, save_time);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public History readEntity(Cursor cursor, int offset) {
        // With offset 3, as when this table's columns follow three others in a joined row,
        // comm_id, subject and save_time come from cursor columns 3, 4 and 5; each isNull check
        // keeps a SQL NULL as Java null.
        History entity = new History( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // comm_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subject
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // save_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        entity.setComm_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubject(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSave_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(History entity, long rowId) {
        // The row id from the insert is ignored, since the key is the comm_id the entity already
        // holds.
        return entity.getComm_id();
    }

    @Override
    public String getKey(History entity) {
        if (entity != null) {
            return entity.getComm_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(History entity) {
        // Unlike getKey, this reads from entity directly, so it needs a non-null argument.
        return entity.getComm_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
