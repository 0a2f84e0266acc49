package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.entity.FlagEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping between FlagEntity and table RATE_DB. Property n is bound at index n+1 and read
 * at offset+n; column order in createTable must match.
 */
public class RateDbDao extends AbstractDao {
    public static final String TABLENAME = "RATE_DB";

    @Override
    public Object getKey(Object entity) {
        return keyOf((FlagEntity) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return this.hasId((FlagEntity) entity);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readFlagEntity(cursor, offset);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    /**
     * True, so a stored rate row can be updated in place by its id.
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
        this.bindEntity(new StandardDatabaseStatement(statement), (FlagEntity) entity);
    }

    /**
     * Copies the SQLite row id into the entity after insert.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return this.assignId((FlagEntity) entity, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        this.fillFlagEntity(cursor, (FlagEntity) entity, offset);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        this.bindEntity(statement, (FlagEntity) entity);
    }

    /**
     * The first argument is the column position and must match createTable and the read offsets.
     */
    public static class Properties {
        public static final Property ID = new Property(0, Long.class, "id", true, "_id");
        public static final Property LEVEL = new Property(1, Integer.class, "level", false, "LEVEL");
        public static final Property SCORE = new Property(2, Integer.class, "score", false, "SCORE");
        public static final Property ENABLED = new Property(3, Boolean.class, "enabled", false, "ENABLED");
    }

    public RateDbDao(DaoConfig config, DbDaoSession daoSession) {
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
        builder.append("\"RATE_DB\" (");
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so an unbound id gets a generated
        // value.
        builder.append("\"_id\" INTEGER PRIMARY KEY ,");
        builder.append("\"LEVEL\" INTEGER,");
        builder.append("\"SCORE\" INTEGER,");
        // SQLite has no boolean type, so the flag is INTEGER holding 1 or 0.
        builder.append("\"ENABLED\" INTEGER);");
        db.execSQL(builder.toString());
    }

    /**
     * clearBindings first, so null fields are stored as NULL and not as the previous entity's
     * values.
     */
    protected final void bindEntity(DatabaseStatement statement, FlagEntity entity) {
        statement.clearBindings();
        Long id = entity.getId();
        // Leaving id unbound lets SQLite assign a fresh row id on insert.
        if (id != null) {
            statement.bindLong(1, id);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            statement.bindLong(2, level);
        }

        Integer score = entity.getScore();
        if (score != null) {
            statement.bindLong(3, score);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            // true binds 1 and false binds 0. A null flag stays NULL and reads back as null.
            statement.bindLong(4, enabled ? 1L : 0L);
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
    public FlagEntity readFlagEntity(Cursor cursor, int offset) {
        return new FlagEntity(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)),
                cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)),
                cursor.isNull(offset + 3) ? null : Boolean.valueOf(cursor.getShort(offset + 3) != 0));
    }

    /**
     * Overwrites every field, setting it to null where the column is NULL.
     */
    public void fillFlagEntity(Cursor cursor, FlagEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setLevel(cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)));
        entity.setScore(cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)));
        entity.setEnabled(cursor.isNull(offset + 3) ? null : Boolean.valueOf(cursor.getShort(offset + 3) != 0));
    }

    protected final Long assignId(FlagEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Accepts null and returns a null key for it.
     */
    public Long keyOf(FlagEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Throws NullPointerException on a null entity, unlike keyOf.
     */
    public boolean hasId(FlagEntity entity) {
        boolean result;
        if (entity.getId() != null) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
