/* Stand-in for ActiveAndroid (com.activeandroid): see com.activeandroid.Model. */
package com.activeandroid.query;

import com.activeandroid.Model;

/** Deletes the rows of a model's table. */
public class Delete {

    public From from(Class<? extends Model> type) {
        return new From(type);
    }
}
