// Replacement for ActiveAndroid's Model (com.activeandroid): a row of its @Table; save() inserts or updates it.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    Long id;

    public final Long getId() {
        return id;
    }

    /** Updates this model's row, or inserts a new row when it has none yet; returns the row id. */
    public final Long save() {
        SQLiteDatabase db = ActiveAndroid.database(getClass());
        String table = ActiveAndroid.tableName(getClass());
        ContentValues cv;
        try {
            cv = ActiveAndroid.values(this);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // An id matching no row is inserted anew here; the library updates whenever id is set.
        if (id == null || db.update(table, cv, ActiveAndroid.idName(getClass()) + "=?",
                new String[]{String.valueOf(id)}) == 0) {
            id = db.insertOrThrow(table, null, cv);
        }
        return id;
    }

    public final void delete() {
        ActiveAndroid.database(getClass()).delete(ActiveAndroid.tableName(getClass()),
                ActiveAndroid.idName(getClass()) + "=?", new String[]{String.valueOf(id)});
        id = null;
    }
}
