// Stand-in for the public RapidORM library (not served): holds the open database and the registered tables.
package com.wangjie.rapidorm.b.b;

import com.wangjie.rapidorm.core.config.TableConfig;

import java.util.Map;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private b_2 connection;
    private Map<Class<?>, TableConfig<?>> tableConfigs;
    private com.wangjie.rapidorm.b.d.b.a_2 helper;
    private com.wangjie.rapidorm.b.d.a.b_2 db;

    public static a_2 xR() {
        return INSTANCE;
    }

    public synchronized com.wangjie.rapidorm.b.d.a.b_2 xS() {
        if (helper == null) {
            connection.ll();
        }
        if (db == null) {
            db = helper.getWritableDatabase();
        }
        return db;
    }

    public synchronized void a(com.wangjie.rapidorm.b.d.b.a_2 helper) {
        if (db != null) {
            db.close();
            db = null;
        }
        this.helper = helper;
    }

    public synchronized void b(com.wangjie.rapidorm.b.d.a.b_2 db) {
        this.db = db;
    }

    public synchronized void a(com.wangjie.rapidorm.b.d.a.b_2 db) {
        for (TableConfig<?> config : tableConfigs.values()) {
            config.dropTable(db);
        }
    }

    public synchronized void a(com.wangjie.rapidorm.b.d.a.b_2 db, boolean ifNotExists) {
        for (TableConfig<?> config : tableConfigs.values()) {
            config.createTable(db, ifNotExists);
        }
    }

    public synchronized void initializeConnection(b_2 connection, Map<Class<?>, TableConfig<?>> tableConfigs) {
        this.connection = connection;
        this.tableConfigs = tableConfigs;
    }
}
