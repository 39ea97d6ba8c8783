/*
 * Generic greenDAO DAO that reads and writes entities by reflection. The constructor resolves one
 * Field per Property ordinal, and bindValues, readEntity and the key methods all index that array.
 * As a result, fields[i] always pairs with statement parameter i+1 and cursor column offset+i.
 */
package com.jalnevo.Sechs.se_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;

/**
 * Maps an entity's fields to its table's columns by the Properties of its DAO (long, int, Long
 * and String fields). K is Long, or Void for an entity without a key.
 */
public abstract class BeanDao<T, K> extends AbstractDao<T, K> {
    private final Class<T> entityClass;
    private final Field[] fields;
    private final int keyIndex;

    BeanDao(DaoConfig config, DaoSession daoSession, Class<T> entityClass) {
        super(config, daoSession);
        this.entityClass = entityClass;
        // Indexed by ordinal, so a DAO's ordinals must run from 0 to n-1.
        fields = new Field[config.properties.length];
        Class<?> owner = entityClass;
        while (owner.getSuperclass() != Object.class) owner = owner.getSuperclass();
        try {
            for (Property property : config.properties) {
                fields[property.ordinal] = owner.getDeclaredField(property.name);
                fields[property.ordinal].setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            // A Property name that matches no field fails DAO construction at once rather than at
            // the first query.
            throw new IllegalStateException(e);
        }
        // -1 marks a key-less entity, for which the key methods return null.
        keyIndex = config.pkProperty == null ? -1 : config.pkProperty.ordinal;
    }

    static void createTable(Database db, DaoConfig config, boolean ifNotExists) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + config.tablename + "\" (");
        for (Property property : config.properties) {
            // For CONVERSATION_BEAN this yields "_id" INTEGER PRIMARY KEY AUTOINCREMENT, then "ID"
            // INTEGER NOT NULL, then "NICK" TEXT and the other strings with no constraint. The
            // comma is left out only before ordinal 0.
            sql.append(property.ordinal == 0 ? "" : ", ").append('"').append(property.columnName).append("\" ")
                    .append(property.type == String.class ? "TEXT" : "INTEGER")
                    .append(property.primaryKey ? (property.type == Long.class ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY")
                            : (property.type.isPrimitive() ? " NOT NULL" : ""));
        }
        db.execSQL(sql.append(");").toString());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // Clearing first leaves a null field as SQL NULL rather than a value bound for an earlier
        // entity. For example, a null key lets SQLite assign the row id.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object value = get(i, entity);
            // int, long and Long all bind as long, and any other non-null value is cast to String.
            if (value instanceof Number) stmt.bindLong(i + 1, ((Number) value).longValue());
            else if (value != null) stmt.bindString(i + 1, (String) value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        try {
            // Requires the entity class to have a no-argument constructor.
            T entity = entityClass.getDeclaredConstructor().newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        try {
            for (int i = 0; i < fields.length; i++) {
                Class<?> type = fields[i].getType();
                int column = offset + i;
                // Primitive fields take the column value directly. For the other fields, a NULL
                // column becomes null; anything else is read as Long or String according to the
                // field type.
                if (type == int.class) fields[i].setInt(entity, cursor.getInt(column));
                else if (type == long.class) fields[i].setLong(entity, cursor.getLong(column));
                else if (cursor.isNull(column)) fields[i].set(entity, null);
                else fields[i].set(entity, type == Long.class ? (Object) cursor.getLong(column) : cursor.getString(column));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public K readKey(Cursor cursor, int offset) {
        // Returns the key column as a Long, or null when the entity has no key or the column is
        // NULL.
        return keyIndex < 0 || cursor.isNull(offset + keyIndex) ? null : (K) (Long) cursor.getLong(offset + keyIndex);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final K updateKeyAfterInsert(T entity, long rowId) {
        if (keyIndex < 0) return null;
        try {
            // Writes the SQLite row id into the key field, whether primitive or boxed, so an
            // inserted entity carries its new id.
            if (fields[keyIndex].getType() == long.class) fields[keyIndex].setLong(entity, rowId);
            else fields[keyIndex].set(entity, rowId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return (K) (Long) rowId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K getKey(T entity) {
        // A primitive long key comes back boxed and never null, so hasKey is then always true.
        return entity == null || keyIndex < 0 ? null : (K) get(keyIndex, entity);
    }

    @Override
    public boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Object get(int index, T entity) {
        try {
            return fields[index].get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
