/*
 * Maps AdEntity objects to rows of the ADS_DB SQLite table for greenDAO's AbstractDao, which calls
 * the overridden hooks below when it inserts, updates, loads and keys entities. Each hook casts
 * the untyped entity to AdEntity and passes it to a typed helper. bindEntity writes fields into a
 * prepared statement, readAdEntity and fillAdEntity read a cursor row back, and assignId stores
 * the row id after an insert. Properties, createTable, these helpers and the AdEntity constructor
 * all share one column order from _id through IS_CLICKED, so any column change must be made in all
 * of them.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.entity.AdEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends the raw AbstractDao, so every override takes Object, and the casts below throw
 * ClassCastException if any other type is passed in.
 */
public class AdsDbDao extends AbstractDao {
    public static final String TABLENAME = "ADS_DB";

    @Override
    public Object getKey(Object entity) {
        return keyOf((AdEntity) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return this.hasId((AdEntity) entity);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readAdEntity(cursor, offset);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        this.bindEntity(statement, (AdEntity) entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return this.assignId((AdEntity) entity, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        this.fillAdEntity(cursor, (AdEntity) entity, offset);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        this.bindEntity(statement, (AdEntity) entity);
    }

    /**
     * Each entry is (ordinal, Java type, property name, primary-key flag, column name). The
     * ordinal equals the cursor offset used when reading, and ordinal + 1 is the bind index used
     * by bindEntity. ID is the only primary key.
     */
    public static class Properties {
        /**
         * The id property maps to the column _id, not ID.
         */
        public static final Property ID = new Property(0, Long.class, "id", true, "_id");
        public static final Property AD_WEIGHT = new Property(1, Integer.class, "adweight", false, "ADWEIGHT");
        public static final Property AD_ID = new Property(2, String.class, "adid", false, "ADID");
        public static final Property AD_TYPE = new Property(3, String.class, "adtype", false, "ADTYPE");
        public static final Property AD_TITLE = new Property(4, String.class, "adtitle", false, "ADTITLE");
        public static final Property AD_CONTENT = new Property(5, String.class, "adcontent", false, "ADCONTENT");
        public static final Property AD_URL = new Property(6, String.class, "adurl", false, "ADURL");
        public static final Property APP_NAME = new Property(7, String.class, "appName", false, "APP_NAME");
        public static final Property ICON_URL = new Property(8, String.class, "iconUrl", false, "ICON_URL");
        public static final Property BIG_URL = new Property(9, String.class, "bigUrl", false, "BIG_URL");
        public static final Property PACK_NAME = new Property(10, String.class, "packName", false, "PACK_NAME");
        public static final Property PICK_TIME = new Property(11, Long.class, "pickTime", false, "PICK_TIME");
        public static final Property SHOW_TIMES = new Property(12, Integer.class, "showTimes", false, "SHOW_TIMES");
        public static final Property IS_FORCE = new Property(13, Boolean.class, "isForce", false, "IS_FORCE");
        public static final Property IS_EC = new Property(14, Boolean.class, "isEc", false, "IS_EC");
        public static final Property IS_CLICKED = new Property(15, Boolean.class, "isClicked", false, "IS_CLICKED");
    }

    /**
     * Both arguments go straight to AbstractDao; this class keeps no state of its own.
     */
    public AdsDbDao(DaoConfig config, DbDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, SQLite rejects the statement when ADS_DB already exists. With true,
     * an existing table is left as it is, even if its columns differ from these.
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
        builder.append("\"ADS_DB\" (");
        // SQLite treats an INTEGER PRIMARY KEY column as the row id, so a row inserted with _id
        // unbound gets an id assigned, which updateKeyAfterInsert then writes back.
        builder.append("\"_id\" INTEGER PRIMARY KEY ,");
        builder.append("\"ADWEIGHT\" INTEGER,");
        builder.append("\"ADID\" TEXT,");
        builder.append("\"ADTYPE\" TEXT,");
        builder.append("\"ADTITLE\" TEXT,");
        builder.append("\"ADCONTENT\" TEXT,");
        builder.append("\"ADURL\" TEXT,");
        builder.append("\"APP_NAME\" TEXT,");
        builder.append("\"ICON_URL\" TEXT,");
        builder.append("\"BIG_URL\" TEXT,");
        builder.append("\"PACK_NAME\" TEXT,");
        builder.append("\"PICK_TIME\" INTEGER,");
        builder.append("\"SHOW_TIMES\" INTEGER,");
        // The three flags use INTEGER columns holding 0 or 1.
        builder.append("\"IS_FORCE\" INTEGER,");
        builder.append("\"IS_EC\" INTEGER,");
        builder.append("\"IS_CLICKED\" INTEGER);");
        db.execSQL(builder.toString());
    }

    /**
     * Without IF EXISTS, SQLite rejects the statement when ADS_DB is absent; either way, a
     * successful drop removes every stored ad.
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
        builder.append("\"ADS_DB\"");
        db.execSQL(builder.toString());
    }

    /**
     * Binds each non-null field at ordinal + 1, because SQLite bind positions start at 1. A null
     * field is not bound and so stays NULL.
     */
    protected final void bindEntity(DatabaseStatement statement, AdEntity entity) {
        // The statement is reused for many entities, so without this reset a null field would keep
        // the previous entity's value instead of becoming NULL.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite chooses the row id on insert.
            statement.bindLong(1, id);
        }

        Integer adWeight = entity.getAdWeight();
        if (adWeight != null) {
            statement.bindLong(2, adWeight);
        }

        String text = entity.getAdId();
        if (text != null) {
            statement.bindString(3, text);
        }

        text = entity.getAdType();
        if (text != null) {
            statement.bindString(4, text);
        }

        text = entity.getAdTitle();
        if (text != null) {
            statement.bindString(5, text);
        }

        text = entity.getAdContent();
        if (text != null) {
            statement.bindString(6, text);
        }

        text = entity.getAdUrl();
        if (text != null) {
            statement.bindString(7, text);
        }

        text = entity.getAppName();
        if (text != null) {
            statement.bindString(8, text);
        }

        text = entity.getIconUrl();
        if (text != null) {
            statement.bindString(9, text);
        }

        text = entity.getBigUrl();
        if (text != null) {
            statement.bindString(10, text);
        }

        text = entity.getPackName();
        if (text != null) {
            statement.bindString(11, text);
        }

        Long pickTime = entity.getPickTime();
        if (pickTime != null) {
            statement.bindLong(12, pickTime);
        }

        Integer showTimes = entity.getShowTimes();
        if (showTimes != null) {
            statement.bindLong(13, showTimes);
        }

        Boolean flag = entity.getIsForce();
        if (flag != null) {
            // true binds 1 and false binds 0; for example, isForce = false binds 0 at position 14.
            // A null flag binds nothing and is stored as NULL, so each flag keeps three states.
            statement.bindLong(14, flag ? 1L : 0L);
        }

        flag = entity.getIsEc();
        if (flag != null) {
            statement.bindLong(15, flag ? 1L : 0L);
        }

        flag = entity.getIsClicked();
        if (flag != null) {
            statement.bindLong(16, flag ? 1L : 0L);
        }
    }

    /**
     * Same body as the DatabaseStatement overload, for Android's own statement type; the bind
     * indexes must stay identical.
     */
    protected final void bindEntity(SQLiteStatement statement, AdEntity entity) {
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        Integer adWeight = entity.getAdWeight();
        if (adWeight != null) {
            statement.bindLong(2, adWeight);
        }

        String text = entity.getAdId();
        if (text != null) {
            statement.bindString(3, text);
        }

        text = entity.getAdType();
        if (text != null) {
            statement.bindString(4, text);
        }

        text = entity.getAdTitle();
        if (text != null) {
            statement.bindString(5, text);
        }

        text = entity.getAdContent();
        if (text != null) {
            statement.bindString(6, text);
        }

        text = entity.getAdUrl();
        if (text != null) {
            statement.bindString(7, text);
        }

        text = entity.getAppName();
        if (text != null) {
            statement.bindString(8, text);
        }

        text = entity.getIconUrl();
        if (text != null) {
            statement.bindString(9, text);
        }

        text = entity.getBigUrl();
        if (text != null) {
            statement.bindString(10, text);
        }

        text = entity.getPackName();
        if (text != null) {
            statement.bindString(11, text);
        }

        Long pickTime = entity.getPickTime();
        if (pickTime != null) {
            statement.bindLong(12, pickTime);
        }

        Integer showTimes = entity.getShowTimes();
        if (showTimes != null) {
            statement.bindLong(13, showTimes);
        }

        Boolean flag = entity.getIsForce();
        if (flag != null) {
            statement.bindLong(14, flag ? 1L : 0L);
        }

        flag = entity.getIsEc();
        if (flag != null) {
            statement.bindLong(15, flag ? 1L : 0L);
        }

        flag = entity.getIsClicked();
        if (flag != null) {
            statement.bindLong(16, flag ? 1L : 0L);
        }
    }

    /**
     * Column offset + 0 is _id; a NULL there gives null rather than a number.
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
     * offset is where this table's columns start in the cursor, so cursors with other columns in
     * front can still be read. For example, with offset 3 the id comes from column 3 and
     * IS_CLICKED from column 18. A NULL column becomes a null argument. Flags are read with
     * getShort, and any nonzero value counts as true.
     */
    public AdEntity readAdEntity(Cursor cursor, int offset) {
        return new AdEntity(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : Long.valueOf(cursor.getLong(offset + 11)),
                cursor.isNull(offset + 12) ? null : Integer.valueOf(cursor.getInt(offset + 12)),
                cursor.isNull(offset + 13) ? null : Boolean.valueOf(cursor.getShort(offset + 13) != 0),
                cursor.isNull(offset + 14) ? null : Boolean.valueOf(cursor.getShort(offset + 14) != 0),
                cursor.isNull(offset + 15) ? null : Boolean.valueOf(cursor.getShort(offset + 15) != 0));
    }

    /**
     * Overwrites all sixteen fields, setting a field to null when its column is NULL, so no value
     * from before the refresh survives.
     */
    public void fillAdEntity(Cursor cursor, AdEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setAdWeight(cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)));
        entity.setAdId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIconUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBigUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPackName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPickTime(cursor.isNull(offset + 11) ? null : Long.valueOf(cursor.getLong(offset + 11)));
        entity.setShowTimes(cursor.isNull(offset + 12) ? null : Integer.valueOf(cursor.getInt(offset + 12)));
        entity.setIsForce(cursor.isNull(offset + 13) ? null : Boolean.valueOf(cursor.getShort(offset + 13) != 0));
        entity.setIsEc(cursor.isNull(offset + 14) ? null : Boolean.valueOf(cursor.getShort(offset + 14) != 0));
        entity.setIsClicked(cursor.isNull(offset + 15) ? null : Boolean.valueOf(cursor.getShort(offset + 15) != 0));
    }

    /**
     * rowId is the long that SQLite returned for the insert; it is boxed to Long both when stored
     * and when returned.
     */
    protected final Long assignId(AdEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long keyOf(AdEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /**
     * True once an id is present, for example after assignId; a fresh new AdEntity() gives false.
     */
    public boolean hasId(AdEntity entity) {
        boolean result;
        if (entity.getId() != null) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
