/*
 * Single-method callback contract that hands a Bundle to its implementer.
 */
package com.garteno.alphay.activity;

import android.os.Bundle;

public interface CallBack {
    public  void call(Bundle b);
}
