/*
 * Reports whether the running Android release predates Marshmallow (API level 23).
 */
package com.garteno.alphay.pop.util;

import android.os.Build;

public final class ApiHelper {

	public static final boolean preM() {
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
			return false;
		}
		return true;
	}
}
