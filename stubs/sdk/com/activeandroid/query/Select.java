// Replacement for ActiveAndroid's Select (com.activeandroid.query): starts a query over a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<T>(type);
    }
}
