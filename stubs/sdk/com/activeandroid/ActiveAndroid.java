// Replacement for ActiveAndroid's database holder (com.activeandroid): a SQLiteOpenHelper on a file database
// (manifest meta-data AA_DB_NAME / AA_DB_VERSION, else Application.db / 1). Each @Table model's table is
// created on its first use; rows map to the model's @Column fields.
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<Class<?>>();

    private ActiveAndroid() {
    }

    /** Opens (or, on a later call, reopens) the database; the app's Application calls it at start. */
    public static synchronized void initialize(Context context) {
        String name = "Application.db";
        int version = 1;
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                name = meta.getString("AA_DB_NAME", name);
                version = meta.getInt("AA_DB_VERSION", version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package: not reached
        }
        if (helper != null) {
            helper.close();
        }
        created.clear();
        // onCreate is empty: each table is made on first use in database(), whereas the library
        // creates all model tables when the database file is created.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // onUpgrade does nothing, so a raised version changes no schema; the library runs its
            // migration scripts here.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The database, with the table of type created if this is its first use. */
    static synchronized SQLiteDatabase database(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                    .append(" (").append(idName(type)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                Column c = f.getAnnotation(Column.class);
                Class<?> t = f.getType();
                sql.append(", ").append(c.name()).append(t == String.class ? " TEXT"
                        : t == double.class || t == Double.class ? " REAL" : " INTEGER");
                if (c.notNull()) sql.append(" NOT NULL");
                if (c.unique()) sql.append(" UNIQUE ON CONFLICT ").append(c.onUniqueConflict().name());
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static String idName(Class<?> type) {
        return type.getAnnotation(Table.class).id();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> k = type; k != Model.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    static ContentValues values(Model m) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : columns(m.getClass())) {
            String name = f.getAnnotation(Column.class).name();
            Object v = f.get(m);
            if (v == null) cv.putNull(name);
            else if (v instanceof Boolean) cv.put(name, (Boolean) v ? 1 : 0);
            else if (v instanceof Date) cv.put(name, ((Date) v).getTime());
            else if (v instanceof Double) cv.put(name, (Double) v);
            else if (v instanceof Number) cv.put(name, ((Number) v).longValue());
            else cv.put(name, v.toString());
        }
        return cv;
    }

    /** Rows of type's table matching where (with ? bound to args), as models; limit may be null. */
    public static <T extends Model> List<T> query(Class<T> type, String where, String[] args, String limit) {
        List<T> list = new ArrayList<T>();
        // This query method has no counterpart on the library's ActiveAndroid class, which reads
        // rows through its Select builder.
        Cursor c = database(type).query(tableName(type), null, where, args, null, null, null, limit);
        try {
            List<Field> fields = columns(type);
            while (c.moveToNext()) {
                T m = type.newInstance();
                m.id = c.getLong(c.getColumnIndexOrThrow(idName(type)));
                for (Field f : fields) {
                    int i = c.getColumnIndexOrThrow(f.getAnnotation(Column.class).name());
                    Class<?> t = f.getType();
                    if (c.isNull(i)) {
                        if (!t.isPrimitive()) f.set(m, null);
                    } else if (t == String.class) f.set(m, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(m, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(m, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(m, c.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(m, c.getDouble(i));
                    else if (t == Date.class) f.set(m, new Date(c.getLong(i)));
                }
                list.add(m);
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }
}
