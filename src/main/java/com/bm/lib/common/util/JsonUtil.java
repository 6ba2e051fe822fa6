/*
 * Thin static wrappers over fastjson's JSON class, so callers parse and serialise through one
 * place. The single-argument parse methods return fastjson's generic JSONObject or JSONArray. The
 * overloads that take a class bind the fields into instances of that type.
 */
package com.bm.lib.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson; the parse methods throw on bad input, callers fall back on that.
 */
public class JsonUtil {

    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static JSONArray parseArray(String text) {
        return JSON.parseArray(text);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
