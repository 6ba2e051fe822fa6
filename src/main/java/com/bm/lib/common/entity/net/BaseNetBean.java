/*
 * Same-named subclass of the http bean under the entity package; it adds no members.
 */
package com.bm.lib.common.entity.net;

public class BaseNetBean extends com.bm.lib.common.util.http.bean.BaseNetBean {
}
