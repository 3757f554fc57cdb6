// Stand-in for the public RapidORM library (not served): the connection that registers the tables and picks the database.
package com.wangjie.rapidorm.b.b;

import com.wangjie.rapidorm.core.config.TableConfig;

import java.util.HashMap;

public abstract class b_2 {

    public b_2() {
        HashMap<Class<?>, TableConfig<?>> tableConfigs = new HashMap<>();
        e(tableConfigs);
        a_2.xR().initializeConnection(this, tableConfigs);
    }

    public boolean aZ(String databaseName) {
        a_2.xR().a(bb(databaseName));
        return true;
    }

    public abstract boolean ll();

    protected abstract com.wangjie.rapidorm.b.d.b.a_2 bb(String databaseName);

    protected abstract void e(HashMap<Class<?>, TableConfig<?>> tableConfigs);
}
