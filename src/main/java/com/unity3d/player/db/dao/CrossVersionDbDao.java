/*
 * Maps ValueEntity objects to rows of the two-column CROSS_VERSION_DB table for greenDAO, whose
 * hooks take plain Object arguments; each override casts to ValueEntity and hands off to a typed
 * helper. Both bindValues overloads write through bindEntity, while reads either build a new
 * entity with readValueEntity or refill an existing one with fillValueEntity. After an insert,
 * assignId writes the new row id back into the entity. createTable must run before any read or
 * write, and its column order must match the Properties indices.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.entity.ValueEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping between ValueEntity and table CROSS_VERSION_DB. _id is read at offset+0 and
 * bound at index 1; VALUE is read at offset+1 and bound at index 2.
 */
public class CrossVersionDbDao extends AbstractDao {
    public static final String TABLENAME = "CROSS_VERSION_DB";

    @Override
    public Object getKey(Object entity) {
        // A null entity yields a null key instead of throwing.
        return keyOf((ValueEntity) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return this.hasId((ValueEntity) entity);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readValueEntity(cursor, offset);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    /**
     * True, so a stored row can be updated in place by its id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Wraps the Android statement so both overloads share one binding.
     */
    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        this.bindEntity(new StandardDatabaseStatement(statement), (ValueEntity) entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // The SQLite row id becomes the entity's id and is returned as its key, so a later update
        // or delete of the same object finds its row.
        return this.assignId((ValueEntity) entity, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        this.fillValueEntity(cursor, (ValueEntity) entity, offset);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        this.bindEntity(statement, (ValueEntity) entity);
    }

    public static class Properties {
        /**
         * Index 0 with the primary-key flag true ties the id field to the _id column.
         */
        public static final Property ID = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as Integer, not int, so a missing value can be stored and read back as NULL.
         */
        public static final Property VALUE = new Property(1, Integer.class, "value", false, "VALUE");
    }

    public CrossVersionDbDao(DaoConfig config, DbDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint;
        if (ifNotExists) {
            // The trailing space keeps the table name apart, giving for example CREATE TABLE IF
            // NOT EXISTS "CROSS_VERSION_DB" (...
            constraint = "IF NOT EXISTS ";
        } else {
            constraint = "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"CROSS_VERSION_DB\" (");
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so a row inserted without an id gets a
        // fresh one.
        builder.append("\"_id\" INTEGER PRIMARY KEY ,");
        builder.append("\"VALUE\" INTEGER);");
        db.execSQL(builder.toString());
    }

    /**
     * clearBindings first, so a null value is stored as NULL and not as the previous entity's
     * value.
     */
    protected final void bindEntity(DatabaseStatement statement, ValueEntity entity) {
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // When the id is null, index 1 stays unbound after clearBindings, so SQLite picks the
            // id on insert.
            statement.bindLong(1, id);
        }

        Integer value = entity.getValue();
        if (value != null) {
            // The Integer unboxes and widens to long for bindLong.
            statement.bindLong(2, value);
        }
    }

    public Long readId(Cursor cursor, int offset) {
        int column = offset + 0;
        if (cursor.isNull(column)) {
            return null;
        } else {
            return cursor.getLong(column);
        }
    }

    public ValueEntity readValueEntity(Cursor cursor, int offset) {
        // A NULL VALUE column reads back as a null field rather than 0.
        return new ValueEntity(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)));
    }

    public void fillValueEntity(Cursor cursor, ValueEntity entity, int offset) {
        // Both fields are overwritten, becoming null where the column is NULL, so nothing from the
        // entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setValue(cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)));
    }

    protected final Long assignId(ValueEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long keyOf(ValueEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    public boolean hasId(ValueEntity entity) {
        boolean result;
        // Only the id decides this; an entity whose id is still null reports no key.
        if (entity.getId() != null) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
