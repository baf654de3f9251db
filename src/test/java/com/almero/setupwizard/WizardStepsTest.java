package com.almero.setupwizard;

import static com.almero.setupwizard.Wizard.app;
import static com.almero.setupwizard.Wizard.follow;
import static com.almero.setupwizard.Wizard.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.almero.apps.SkySetting.SkySettingsOracle;
import com.almero.setupwizard.ime.SkyIMESetup;
import com.almero.setupwizard.manager.BlankActivity;
import com.almero.setupwizard.pmode.PhoneModeSettings;
import com.almero.setupwizard.theme.ThemeActivity;
import com.almero.setupwizard.vaccinfo.VaccineInformation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WizardStepsTest {

	@Test
	@Config(qualifiers = "ko-rKR")
	public void keyboardStepBroadcastsTheChosenTypeCodeAndMovesOn() throws Exception {
		Wizard.boot(null, null);
		Robolectric.buildActivity(BlankActivity.class, home()).setup();
		Activity ime = follow();
		assertTrue(ime instanceof SkyIMESetup);
		assertTrue(ime.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(ime.isFinishing());

		tapRow(ime, R.id.keyboard_list, 2);
		ime.findViewById(R.id.btn_next).performClick();

		Intent broadcast = lastBroadcast("com.almero.inputmethod.skyime.SETUP_KOREAN_KEYBOARD_TYPE");
		assertEquals("5", broadcast.getStringExtra("keyboard_type"));
		assertTrue(ime.isFinishing());
		assertTrue(follow() instanceof PhoneModeSettings);
	}

	@Test
	public void themeStepBroadcastsAndStoresTheChosenThemeAndMovesOn() throws Exception {
		Wizard.boot("kt", "im-a850");
		Robolectric.buildActivity(BlankActivity.class, home()).setup();
		Activity theme = follow();
		assertTrue(theme instanceof ThemeActivity);
		assertEquals(View.INVISIBLE, theme.findViewById(R.id.btn_prev).getVisibility());

		tapRow(theme, R.id.theme_list, 1);
		theme.findViewById(R.id.btn_next).performClick();

		Intent broadcast = lastBroadcast("android.intent.action.MOBILE_THEME_SET_CHANGED");
		assertEquals(1, broadcast.getIntExtra("theme_type", -1));
		assertTrue(broadcast.getBooleanExtra("setupwizard_theme", false));
		assertEquals(1, Settings.System.getInt(app().getContentResolver(), "dialer_screen", -1));
		try (Cursor c = app().getContentResolver().query(Uri.parse("content://" + SkySettingsOracle.AUTHORITY),
				new String[] { "_value" }, "_name=?", new String[] { "MobileTheme" }, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("1", c.getString(0));
		}
		assertTrue(follow() instanceof VaccineInformation);
	}

	private static void tapRow(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static Intent lastBroadcast(String action) {
		List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
		for (int i = broadcasts.size() - 1; i >= 0; i--)
			if (action.equals(broadcasts.get(i).getAction()))
				return broadcasts.get(i);
		throw new AssertionError("no broadcast " + action);
	}
}
