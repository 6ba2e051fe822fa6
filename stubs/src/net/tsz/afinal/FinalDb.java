// Stand-in for afinal's FinalDb (net.tsz.afinal): a small SQLite ORM storing the plain fields of @Table beans via reflection.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private static final Map<String, FinalDb> INSTANCES = new HashMap<String, FinalDb>();

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = new HashSet<String>();

    private FinalDb(Context context, String dbName, int dbVersion, final DbUpdateListener listener) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                    return;
                }
                Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'android_metadata' AND name NOT LIKE 'sqlite_%'", null);
                List<String> names = new ArrayList<String>();
                while (c.moveToNext()) {
                    names.add(c.getString(0));
                }
                c.close();
                for (String name : names) {
                    db.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
                }
            }
        }.getWritableDatabase();
    }

    /**
     * isDebug is ignored here, while afinal logs each SQL statement it runs when the flag is true.
     */
    public static synchronized FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion, DbUpdateListener dbUpdateListener) {
        FinalDb finalDb = INSTANCES.get(dbName);
        if (finalDb == null) {
            finalDb = new FinalDb(context, dbName, dbVersion, dbUpdateListener);
            INSTANCES.put(dbName, finalDb);
        }
        return finalDb;
    }

    public void save(Object entity) {
        Field id = idField(entity.getClass());
        ContentValues values = values(entity, isAutoId(id) ? id : null);
        db.insert(table(entity.getClass()), null, values);
    }

    public void update(Object entity) {
        Field id = idField(entity.getClass());
        ContentValues values = values(entity, id);
        db.update(table(entity.getClass()), values, column(id) + "=?", new String[]{String.valueOf(get(id, entity))});
    }

    public void delete(Object entity) {
        Field id = idField(entity.getClass());
        deleteById(entity.getClass(), get(id, entity));
    }

    public void deleteById(Class<?> clazz, Object id) {
        db.delete(table(clazz), column(idField(clazz)) + "=?", new String[]{String.valueOf(id)});
    }

    public void deleteAll(Class<?> clazz) {
        db.delete(table(clazz), null, null);
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        db.delete(table(clazz), strWhere, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        List<T> list = new ArrayList<T>();
        Cursor c = db.query(table(clazz), null, strWhere, null, null, null, null);
        try {
            while (c.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field f : columns(clazz)) {
                    int i = c.getColumnIndex(column(f));
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(entity, read(c, i, f.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    /** Table name of the class, creating the table on first use. */
    private synchronized String table(Class<?> clazz) {
        Table t = clazz.getAnnotation(Table.class);
        String name = t != null ? t.name() : clazz.getName().replace('.', '_');
        if (checkedTables.add(name)) {
            Field id = idField(clazz);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (\"")
                    .append(column(id)).append(isAutoId(id) ? "\" INTEGER PRIMARY KEY AUTOINCREMENT" : "\" TEXT PRIMARY KEY");
            for (Field f : columns(clazz)) {
                if (!f.equals(id)) {
                    sql.append(", \"").append(column(f)).append('"');
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Only primitives, boxed types and String become columns, so Date and relation
                // fields are skipped; afinal also stores java.util.Date and java.sql.Date fields
                // and maps @ManyToOne and @OneToMany fields, which this stub does not.
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && isPlain(f.getType())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Field idField(Class<?> clazz) {
        Field byName = null;
        for (Field f : columns(clazz)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (byName == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                byName = f;
            }
        }
        if (byName == null) {
            throw new IllegalArgumentException(clazz + " has no @Id or id field");
        }
        return byName;
    }

    private static String column(Field f) {
        Id id = f.getAnnotation(Id.class);
        return id != null && id.column().length() > 0 ? id.column() : f.getName();
    }

    private static boolean isAutoId(Field id) {
        Class<?> t = id.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static boolean isPlain(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class || t == Short.class
                || t == Byte.class || t == Float.class || t == Double.class || t == Boolean.class || t == Character.class;
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static ContentValues values(Object entity, Field skip) {
        ContentValues values = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            if (f.equals(skip)) {
                continue;
            }
            Object v = get(f, entity);
            if (v == null) {
                values.putNull(column(f));
            } else if (v instanceof Boolean) {
                values.put(column(f), (Boolean) v ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(column(f), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(column(f), ((Number) v).longValue());
            } else {
                values.put(column(f), v.toString());
            }
        }
        return values;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        return c.getString(i);
    }
}
