/*
 * Maps ConfigEntity objects to the two-column CONFIG_DB table for greenDAO's AbstractDao, in the
 * same way as the ads table. Each overridden hook casts the untyped entity to ConfigEntity and
 * passes it to a typed helper. Properties, createTable, bindEntity, readConfigEntity and
 * fillConfigEntity all keep the column order _id, then M_MORE_URL. A new entity has a null id
 * until an insert stores the SQLite row id through assignId.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.entity.ConfigEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ConfigDbDao extends AbstractDao {
    public static final String TABLENAME = "CONFIG_DB";

    @Override
    public Object getKey(Object entity) {
        // Null-safe through keyOf: a null entity or an unset id both give null.
        return keyOf((ConfigEntity) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        // Requires a non-null entity, because hasId calls getId on it directly.
        return this.hasId((ConfigEntity) entity);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readConfigEntity(cursor, offset);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; both fields have setters that fillConfigEntity and assignId use to change
        // an existing instance.
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        this.bindEntity(statement, (ConfigEntity) entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return this.assignId((ConfigEntity) entity, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        this.fillConfigEntity(cursor, (ConfigEntity) entity, offset);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        this.bindEntity(statement, (ConfigEntity) entity);
    }

    /**
     * Ordinals 0 and 1 are the cursor offsets of _id and M_MORE_URL, and ordinal + 1 is each bind
     * index. The property is named mMoreUrl, but the entity accessors are getMoreUrl and
     * setMoreUrl.
     */
    public static class Properties {
        public static final Property ID = new Property(0, Long.class, "id", true, "_id");
        public static final Property MORE_URL = new Property(1, String.class, "mMoreUrl", false, "M_MORE_URL");
    }

    public ConfigDbDao(DaoConfig config, DbDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _id is SQLite's row id, so an insert with id unbound gets a fresh id. Without IF NOT EXISTS,
     * SQLite rejects the statement when the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint;
        if (ifNotExists) {
            constraint = "IF NOT EXISTS ";
        } else {
            constraint = "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"CONFIG_DB\" (");
        builder.append("\"_id\" INTEGER PRIMARY KEY ,");
        builder.append("\"M_MORE_URL\" TEXT);");
        db.execSQL(builder.toString());
    }

    /**
     * Without IF EXISTS, SQLite rejects the statement when CONFIG_DB is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String constraint;
        if (ifExists) {
            constraint = "IF EXISTS ";
        } else {
            constraint = "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        builder.append(constraint);
        builder.append("\"CONFIG_DB\"");
        db.execSQL(builder.toString());
    }

    protected final void bindEntity(DatabaseStatement statement, ConfigEntity entity) {
        // Resets both parameters to NULL before the reused statement is filled, so a null moreUrl
        // is stored as NULL and not as the previous entity's URL.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        String moreUrl = entity.getMoreUrl();
        if (moreUrl != null) {
            statement.bindString(2, moreUrl);
        }

    }

    /**
     * Same body as the DatabaseStatement overload; the bind positions 1 and 2 must match it.
     */
    protected final void bindEntity(SQLiteStatement statement, ConfigEntity entity) {
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        String moreUrl = entity.getMoreUrl();
        if (moreUrl != null) {
            statement.bindString(2, moreUrl);
        }

    }

    public Long readId(Cursor cursor, int offset) {
        // A NULL _id gives null rather than a number.
        int column = offset + 0;
        if (cursor.isNull(column)) {
            return null;
        } else {
            return cursor.getLong(column);
        }
    }

    /**
     * offset is where this table's columns start in the cursor; with offset 2, the id comes from
     * column 2 and the URL from column 3. NULL columns become null.
     */
    public ConfigEntity readConfigEntity(Cursor cursor, int offset) {
        return new ConfigEntity(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    public void fillConfigEntity(Cursor cursor, ConfigEntity entity, int offset) {
        // Overwrites both fields, setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setMoreUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    protected final Long assignId(ConfigEntity entity, long rowId) {
        // Stores the SQLite row id from the insert and returns it boxed as Long.
        entity.setId(rowId);
        return rowId;
    }

    public Long keyOf(ConfigEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    public boolean hasId(ConfigEntity entity) {
        // True only once an id is present; it needs a non-null entity.
        boolean result;
        if (entity.getId() != null) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
