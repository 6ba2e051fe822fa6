/*
 * Fetches the first stored row of an entity type through DBOperation.findAll, returning null when
 * the query gives null or an empty list.
 */
package com.bm.lib.common.util.db.dao;

import android.content.Context;

import com.bm.lib.common.util.db.DBOperation;

import java.util.List;

public class DBResultDao {

    /**
     * 获取数据库中的第一条结果;<br/>
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static < T > T getResult(Context context) {
        List list = DBOperation.findAll(context, ((T) null).getClass());
        if (list != null && list.size() > 0) {
            return (T) list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 获取数据库中的第一条结果;<br/>
     */
    public static < T > T getResult(Class< T > clazz) {
        // Uses the stored DBOperation context, so it yields null until a context has been stored.
        List< T > list = DBOperation.findAll(clazz);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

}
