/*
 * Stand-in for the device's vendor code: the SKY call mode settings table. Values are kept in
 * Settings.System, where they can be read back.
 */
package com.almero.providers.skysettings;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SKYCallmode {
	public static boolean putInt(ContentResolver cr, String name, int value) {
		return Settings.System.putInt(cr, name, value);
	}
}
