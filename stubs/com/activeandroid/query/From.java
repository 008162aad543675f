/* Stand-in for ActiveAndroid (com.activeandroid): see com.activeandroid.Model. */
package com.activeandroid.query;

import com.activeandroid.Model;

/** The rows of a model's table that a where clause picks. */
public class From {
    private final Class<? extends Model> type;
    private String where;
    private Object[] args = new Object[0];

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    public void execute() {
        String sql = "DELETE FROM " + type.getSimpleName() + (where == null ? "" : " WHERE " + where);
        Model.database(type).execSQL(sql, args);
    }
}
