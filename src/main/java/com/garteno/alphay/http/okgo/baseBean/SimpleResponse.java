/*
 * Serializable reply holding only a success value and a message as public strings.
 */
package com.garteno.alphay.http.okgo.baseBean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public String success;
    public String message;
}
