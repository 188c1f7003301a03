// Replacement for ActiveAndroid's From (com.activeandroid.query): a where clause with ? values, run as a query.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.Date;
import java.util.List;

public final class From<T extends Model> {
    private final Class<T> type;
    private String where;
    private String[] args;

    From(Class<T> type) {
        this.type = type;
    }

    /**
     * A second call replaces the clause and values here, while ActiveAndroid's From joins clauses
     * with AND.
     */
    public From<T> where(String clause, Object... values) {
        where = clause;
        args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            args[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0")
                    : v instanceof Date ? String.valueOf(((Date) v).getTime()) : String.valueOf(v);
        }
        return this;
    }

    public List<T> execute() {
        return ActiveAndroid.query(type, where, args, null);
    }

    public T executeSingle() {
        List<T> list = ActiveAndroid.query(type, where, args, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
