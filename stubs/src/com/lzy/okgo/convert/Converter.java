// Stand-in for OkGo 3.x's Converter (com.lzy.okgo.convert): turns the okhttp3 response into the callback's type.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
