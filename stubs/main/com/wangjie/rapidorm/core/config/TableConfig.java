// Stand-in for the public RapidORM library (not served): a table's name and columns, and its rows over SQLite.
package com.wangjie.rapidorm.core.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.wangjie.rapidorm.b.d.a.b_2;

import java.util.ArrayList;
import java.util.List;

public abstract class TableConfig<T> {
    private final String tableName;
    private final String columnDefs;
    private final String columns;
    private final String placeholders;

    /**
     * Each column definition starts with the column name, e.g. "packageName TEXT PRIMARY KEY".
     * Rows are read and bound in this order.
     */
    protected TableConfig(Class<T> tableClass, String... columnDefs) {
        this.tableName = tableClass.getSimpleName();
        this.columnDefs = TextUtils.join(", ", columnDefs);
        String[] names = new String[columnDefs.length];
        String[] marks = new String[columnDefs.length];
        for (int i = 0; i < columnDefs.length; i++) {
            names[i] = columnDefs[i].split(" ")[0];
            marks[i] = "?";
        }
        this.columns = TextUtils.join(", ", names);
        this.placeholders = TextUtils.join(", ", marks);
    }

    public void createTable(b_2 db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + tableName + " (" + columnDefs + ")");
    }

    public void dropTable(b_2 db) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    /**
     * clause follows "FROM table", e.g. "WHERE folderId = ?" or "ORDER BY seat"; may be empty.
     */
    public List<T> query(b_2 db, String clause, String... args) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT " + columns + " FROM " + tableName + " " + clause, args)) {
            while (cursor.moveToNext()) {
                result.add(parseFromCursor(cursor));
            }
        }
        return result;
    }

    public void insert(b_2 db, T model, boolean replace) {
        db.execSQL("INSERT OR " + (replace ? "REPLACE" : "IGNORE") + " INTO " + tableName
                + " (" + columns + ") VALUES (" + placeholders + ")", getBindArgs(model));
    }

    public void delete(b_2 db, String whereClause, Object... args) {
        db.execSQL("DELETE FROM " + tableName + " WHERE " + whereClause, args);
    }

    protected abstract T parseFromCursor(Cursor cursor);

    protected abstract Object[] getBindArgs(T model);

    protected static Integer getInteger(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }
}
