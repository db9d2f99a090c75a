/*
 * Maps BaseUserBean to the SQLite table BASE_USER_BEAN for greenDAO. The Properties indices 0 to 4
 * set the column order that createTable declares. bindValues binds those columns at positions 1 to
 * 5, and readEntity reads them from offset to offset plus 4, so all three must change together.
 * The key is the entity's localId, filled from the row id after an insert.
 */
package com.cn.lanberen.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cn.lanberen.model.BaseUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BASE_USER_BEAN" (written by hand in greenDAO's generated form).
 */
public class BaseUserBeanDao extends AbstractDao<BaseUserBean, Long> {

    public static final String TABLENAME = "BASE_USER_BEAN";

    public static class Properties {
        /**
         * Only LocalId is the primary key, and it is stored in the _id column.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Authorization = new Property(2, String.class, "authorization", false, "AUTHORIZATION");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property Auth_status = new Property(4, String.class, "auth_status", false, "AUTH_STATUS");
    }

    public BaseUserBeanDao(DaoConfig config) {
        super(config);
    }

    public BaseUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; the other four columns
        // are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_USER_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"USER_ID\" TEXT,\"AUTHORIZATION\" TEXT,\"STATUS\" TEXT,\"AUTH_STATUS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_USER_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseUserBean entity) {
        // Null fields are skipped rather than bound, so clearing first leaves them NULL instead of
        // keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
        Long localId = entity.getLocalId();
        if (localId != null) stmt.bindLong(1, localId);
        // Array order must match columns 2 to 5. For example, authorization at index 1 binds to
        // position 3, the AUTHORIZATION column.
        String[] values = {entity.getUser_id(), entity.getAuthorization(), entity.getStatus(), entity.getAuth_status()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) stmt.bindString(i + 2, values[i]);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseUserBean entity) {
        stmt.clearBindings();
        Long localId = entity.getLocalId();
        if (localId != null) stmt.bindLong(1, localId);
        String[] values = {entity.getUser_id(), entity.getAuthorization(), entity.getStatus(), entity.getAuth_status()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) stmt.bindString(i + 2, values[i]);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column of _id; the other columns follow it in Properties order.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BaseUserBean readEntity(Cursor cursor, int offset) {
        BaseUserBean entity = new BaseUserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BaseUserBean entity, int offset) {
        entity.setLocalId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthorization(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuth_status(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(BaseUserBean entity, long rowId) {
        // Copies the SQLite row id into localId, so the inserted object can later be updated or
        // deleted by key.
        entity.setLocalId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseUserBean entity) {
        return entity != null ? entity.getLocalId() : null;
    }

    @Override
    public boolean hasKey(BaseUserBean entity) {
        // greenDAO's save uses this check to choose between update and insert.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
