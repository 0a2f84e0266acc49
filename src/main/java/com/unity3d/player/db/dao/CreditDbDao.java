package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.entity.MiscEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping between MiscEntity and table CREDIT_DB. Property n is bound at index n+1 and
 * read at offset+n; column order in createTable must match.
 */
public class CreditDbDao extends AbstractDao {
    public static final String TABLENAME = "CREDIT_DB";

    @Override
    public Object getKey(Object entity) {
        return keyOf((MiscEntity) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return this.hasId((MiscEntity) entity);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readMiscEntity(cursor, offset);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    /**
     * True, so a stored credit row can be updated in place by its id.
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
        this.bindEntity(new StandardDatabaseStatement(statement), (MiscEntity) entity);
    }

    /**
     * Copies the SQLite row id into the entity after insert.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return this.assignId((MiscEntity) entity, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        this.fillMiscEntity(cursor, (MiscEntity) entity, offset);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        this.bindEntity(statement, (MiscEntity) entity);
    }

    /**
     * The constant names are lower case. packname maps to the entity's label property and the
     * LABEL column.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property enabled = new Property(1, Boolean.class, "enabled", false, "ENABLED");
        public static final Property count = new Property(2, Integer.class, "count", false, "COUNT");
        public static final Property packname = new Property(3, String.class, "label", false, "LABEL");
    }

    public CreditDbDao(DaoConfig config, DbDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists, repeat calls do nothing on an existing table. Without it, the second
     * create throws.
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
        builder.append("\"CREDIT_DB\" (");
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so an unbound id gets a generated
        // value.
        builder.append("\"_id\" INTEGER PRIMARY KEY ,");
        // SQLite has no boolean type, so the flag is INTEGER holding 1 or 0.
        builder.append("\"ENABLED\" INTEGER,");
        builder.append("\"COUNT\" INTEGER,");
        builder.append("\"LABEL\" TEXT);");
        db.execSQL(builder.toString());
    }

    /**
     * clearBindings first, so null fields are stored as NULL and not as the previous entity's
     * values.
     */
    protected final void bindEntity(DatabaseStatement statement, MiscEntity entity) {
        statement.clearBindings();
        Long id = entity.getId();
        // Leaving id unbound lets SQLite assign a fresh row id on insert.
        if (id != null) {
            statement.bindLong(1, id);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            // true binds 1 and false binds 0. A null flag stays NULL and reads back as null.
            statement.bindLong(2, enabled ? 1L : 0L);
        }

        Integer count = entity.getCount();
        if (count != null) {
            statement.bindLong(3, count);
        }

        String label = entity.getLabel();
        if (label != null) {
            statement.bindString(4, label);
        }
    }

    /**
     * A NULL key cell yields null.
     */
    public Long readId(Cursor cursor, int offset) {
        int column = offset + 0;
        if (cursor.isNull(column)) {
            return null;
        } else {
            return cursor.getLong(column);
        }
    }

    /**
     * NULL columns become null fields. The flag reads true for any non-zero value.
     */
    public MiscEntity readMiscEntity(Cursor cursor, int offset) {
        return new MiscEntity(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : Boolean.valueOf(cursor.getShort(offset + 1) != 0),
                cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Overwrites every field, setting it to null where the column is NULL.
     */
    public void fillMiscEntity(Cursor cursor, MiscEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setEnabled(cursor.isNull(offset + 1) ? null : Boolean.valueOf(cursor.getShort(offset + 1) != 0));
        entity.setCount(cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    protected final Long assignId(MiscEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Accepts null and returns a null key for it.
     */
    public Long keyOf(MiscEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Throws NullPointerException on a null entity, unlike keyOf.
     */
    public boolean hasId(MiscEntity entity) {
        boolean result;
        if (entity.getId() != null) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
