/*
 * Stand-in for the device's vendor code: the auto-test station flag. It reads the system property
 * persist.sys.skystation.autotest, false when unset, so a run can switch auto-test mode on.
 */
package com.almero.test;

import android.os.SystemProperties;

public class SkyStation {
	public static final String AUTOTEST_PROPERTY = "persist.sys.skystation.autotest";

	public boolean isAutoTestMode() {
		return SystemProperties.getBoolean(AUTOTEST_PROPERTY, false);
	}
}
