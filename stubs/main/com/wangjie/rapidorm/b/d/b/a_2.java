// Stand-in for the public RapidORM library (not served): the open-helper delegate that opens the database.
package com.wangjie.rapidorm.b.d.b;

public interface a_2 {

    com.wangjie.rapidorm.b.d.a.b_2 getWritableDatabase();
}
