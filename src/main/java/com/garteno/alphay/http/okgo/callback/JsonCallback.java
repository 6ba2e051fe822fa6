/*
 * Turns the whole response body into T with Gson; the type is either given to the constructor or
 * read once from a subclass's type argument and then cached in type.
 */
package com.garteno.alphay.http.okgo.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把整个响应体用Gson解析成泛型类型T
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Type type;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (type == null) {
            // Needs a subclass with a concrete argument, e.g. new JsonCallback<Foo>(){}.
            type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return new Gson().fromJson(response.body().charStream(), type);
    }
}
