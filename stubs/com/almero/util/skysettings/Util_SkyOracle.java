/*
 * Stand-in for the device's vendor code: writes a (_name, _value) row into the SkySettings oracle
 * provider, the one SetupwizardManager reads its carrier and model from.
 */
package com.almero.util.skysettings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public final class Util_SkyOracle {
	private static final Uri ORACLE_URI = Uri.parse("content://com.almero.apps.SkySetting.SkySettingsOracle");

	/**
	 * Updates the row named name, or inserts it when there is none.
	 */
	public static void setValue(Context context, String name, String value) {
		ContentResolver cr = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("_name", name);
		values.put("_value", value);
		if (cr.update(ORACLE_URI, values, "_name=?", new String[] { name }) == 0)
			cr.insert(ORACLE_URI, values);
	}
}
