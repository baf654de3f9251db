/*
 * Drives each wizard step screen, keyboard, theme, phone mode, phone mode terms and vaccine, with
 * the oracle and locale set per test. Each test clicks rows and buttons, then checks the
 * broadcasts, Settings values, system properties and oracle rows the step wrote, and the activity
 * it starts next. firstStep builds BlankActivity to reach the list's first step, and other tests
 * build a step directly. Helpers tap list rows, press back, find the newest broadcast with an
 * action, and answer the licence request.
 */
package com.almero.setupwizard;

import static com.almero.setupwizard.Wizard.app;
import static com.almero.setupwizard.Wizard.follow;
import static com.almero.setupwizard.Wizard.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.almero.apps.SkySetting.SkySettingsOracle;
import com.almero.setupwizard.ime.SkyIMESetup;
import com.almero.setupwizard.manager.BlankActivity;
import com.almero.setupwizard.pmode.PhoneModeSettings;
import com.almero.setupwizard.pmode.PhoneModeTermsOfService;
import com.almero.setupwizard.theme.ThemeActivity;
import com.almero.setupwizard.vaccinfo.VaccineInformation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WizardStepsTest {

	@Test
	@Config(qualifiers = "ko-rKR")
	public void keyboardStepBroadcastsTheChosenTypeCodeAndMovesOn() throws Exception {
		Wizard.boot(null, null);
		Activity ime = firstStep();
		assertTrue(ime instanceof SkyIMESetup);
		// Back is consumed (onKeyDown returns true) yet the activity stays open, so the first step
		// can't be left backwards.
		assertTrue(pressBack(ime));
		assertFalse(ime.isFinishing());

		// Row 2 maps to the type code "5" asserted below.
		tapRow(ime, R.id.keyboard_list, 2);
		ime.findViewById(R.id.btn_next).performClick();

		Intent broadcast = lastBroadcast("com.almero.inputmethod.skyime.SETUP_KOREAN_KEYBOARD_TYPE");
		assertEquals("5", broadcast.getStringExtra("keyboard_type"));
		assertTrue(ime.isFinishing());
		assertTrue(follow() instanceof PhoneModeSettings);
	}

	@Test
	public void themeStepBroadcastsAndStoresTheChosenThemeAndMovesOn() throws Exception {
		// With "kt" and "im-a850" in the default locale, the theme step comes first and
		// VaccineInformation follows it.
		Wizard.boot("kt", "im-a850");
		Activity theme = firstStep();
		assertTrue(theme instanceof ThemeActivity);
		// The previous button is hidden on a first step, unlike phone mode, where it stays visible
		// but disabled.
		assertEquals(View.INVISIBLE, theme.findViewById(R.id.btn_prev).getVisibility());

		// Row 1 yields the value 1 in three places: the broadcast extra, the dialer_screen setting
		// and the oracle's MobileTheme row, which holds it as the string "1".
		tapRow(theme, R.id.theme_list, 1);
		theme.findViewById(R.id.btn_next).performClick();

		Intent broadcast = lastBroadcast("android.intent.action.MOBILE_THEME_SET_CHANGED");
		assertEquals(1, broadcast.getIntExtra("theme_type", -1));
		assertTrue(broadcast.getBooleanExtra("setupwizard_theme", false));
		assertEquals(1, Settings.System.getInt(app().getContentResolver(), "dialer_screen", -1));
		// Reads the oracle as a client would, by _name. try-with-resources closes the cursor even
		// when an assertion fails.
		try (Cursor c = app().getContentResolver().query(Uri.parse("content://" + SkySettingsOracle.AUTHORITY),
				new String[] { "_value" }, "_name=?", new String[] { "MobileTheme" }, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("1", c.getString(0));
		}
		assertTrue(follow() instanceof VaccineInformation);
	}

	@Test
	public void phoneModeStepStoresAndBroadcastsTheModeAndMovesOn() throws Exception {
		Wizard.boot(null, null);
		Activity mode = firstStep();
		assertTrue(mode instanceof PhoneModeSettings);
		// On a first step the previous button is disabled. Back is still consumed.
		assertFalse(mode.findViewById(R.id.btn_priv).isEnabled());
		assertTrue(pressBack(mode));

		// Row 0 yields 0 in skt_call_mode and "0" in the launcher property, and next goes straight
		// to the vaccine step.
		tapRow(mode, R.id.phone_mode_list, 0);
		mode.findViewById(R.id.btn_next).performClick();

		assertEquals(0, Settings.System.getInt(app().getContentResolver(), "skt_call_mode", -1));
		assertEquals("0", SystemProperties.get("persist.launcher2.phone20_mode"));
		// lastBroadcast throws when no broadcast has the action, so this call is the assertion.
		lastBroadcast("com.skt.prod.dialer.CHANGE_TPHONE_MODE_SETTING");
		assertTrue(mode.isFinishing());
		assertTrue(follow() instanceof VaccineInformation);
	}

	@Test
	public void modeOneLeadsToTheTermsScreenAndItsNeighbours() throws Exception {
		Wizard.boot(null, null);
		// Built directly, not through BlankActivity, so no earlier start is pending when follow
		// runs.
		Activity mode = Robolectric.buildActivity(PhoneModeSettings.class).setup().get();
		// Row 1 stores "1" and leads to the terms screen instead of the vaccine step.
		tapRow(mode, R.id.phone_mode_list, 1);
		mode.findViewById(R.id.btn_next).performClick();
		assertEquals("1", SystemProperties.get("persist.launcher2.phone20_mode"));
		Activity terms = follow();
		assertTrue(terms instanceof PhoneModeTermsOfService);

		assertEquals(app().getString(R.string.skt_service_term_total_1), text(terms, R.id.phone_mode_summary_1));
		assertEquals(app().getString(R.string.skt_service_term_total_2), text(terms, R.id.phone_mode_summary_2));
		// Each button is followed at once, so every follow takes the start that button made. Next
		// leads on to the vaccine step, while previous and back both return to phone mode.
		terms.findViewById(R.id.btn_next).performClick();
		assertTrue(follow() instanceof VaccineInformation);
		terms.findViewById(R.id.btn_priv).performClick();
		assertTrue(follow() instanceof PhoneModeSettings);
		pressBack(terms);
		assertTrue(follow() instanceof PhoneModeSettings);
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void phoneModeRefusesNoChoiceAndColoursItsRowsUnderKorean() throws Exception {
		Wizard.boot(null, null);
		Activity mode = Robolectric.buildActivity(PhoneModeSettings.class).setup().get();

		ListView list = mode.findViewById(R.id.phone_mode_list);
		// getView with a null convertView inflates a fresh row. The cast assumes the summary holds
		// styled text, and each of rows 0 and 1 must carry exactly one colour span.
		for (int row = 0; row < 2; row++) {
			TextView summary = list.getAdapter().getView(row, null, list).findViewById(R.id.summary);
			assertEquals(1, ((Spanned) summary.getText()).getSpans(0, summary.length(), ForegroundColorSpan.class).length);
		}

		// With no row tapped, Next only shows the error toast and the screen stays open.
		mode.findViewById(R.id.btn_next).performClick();
		assertEquals(app().getString(R.string.phone_mode_settings_error_msg), ShadowToast.getTextOfLatestToast());
		assertFalse(mode.isFinishing());

		// Under ko-rKR the keyboard step comes before phone mode, so the previous button is
		// enabled here and leads back to it.
		assertTrue(mode.findViewById(R.id.btn_priv).isEnabled());
		mode.findViewById(R.id.btn_priv).performClick();
		assertTrue(follow() instanceof SkyIMESetup);
	}

	@Test
	public void vaccineApplyWithoutTheLicenceAppEndsSetup() throws Exception {
		Wizard.boot(null, null);
		// The device's launcher is there for HOME; the licence app is not.
		ComponentName launcher = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, home);
		// With checkActivities on, a start that no activity matches throws
		// ActivityNotFoundException. The licence app's start therefore fails, while the HOME start
		// finds the launcher registered above.
		shadowOf(app()).checkActivities(true);
		Activity vaccine = Robolectric.buildActivity(VaccineInformation.class).setup().get();

		vaccine.findViewById(R.id.btn_apply).performClick();

		assertSetupEnded(vaccine);
	}

	@Test
	public void licenceAnswerDecidesTheEndOfSetup() throws Exception {
		Wizard.boot(null, null);
		Activity accepted = Robolectric.buildActivity(VaccineInformation.class).setup().get();
		// With 35208 as the result code, the screen stays open and the app's enabled state stays
		// at its default.
		answerLicence(accepted, 35208);
		assertFalse(accepted.isFinishing());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app().getPackageManager().getApplicationEnabledSetting(app().getPackageName()));
		// Previous and back both return to phone mode.
		accepted.findViewById(R.id.btn_prev).performClick();
		assertTrue(follow() instanceof PhoneModeSettings);
		pressBack(accepted);
		assertTrue(follow() instanceof PhoneModeSettings);

		// A fresh activity, so the refused answer is not mixed with the first activity's state or
		// its recorded starts.
		Activity refused = Robolectric.buildActivity(VaccineInformation.class).setup().get();
		answerLicence(refused, Activity.RESULT_CANCELED);
		assertSetupEnded(refused);
	}

	/** The first step, as BlankActivity starts it. */
	private static Activity firstStep() throws Exception {
		// Started with the HOME intent, as after the logo. setup makes BlankActivity start the
		// list's first step, which follow then launches.
		Robolectric.buildActivity(BlankActivity.class, home()).setup();
		return follow();
	}

	/** Apply, then the licence screen's answer to the request that Apply made. */
	private static void answerLicence(Activity vaccine, int resultCode) {
		vaccine.findViewById(R.id.btn_apply).performClick();
		// Consumes the start-for-result that Apply recorded on this activity's shadow.
		ShadowActivity.IntentForResult started = shadowOf(vaccine).getNextStartedActivityForResult();
		assertEquals(new ComponentName("com.hauri.VrmaProLite", "com.hauri.VrmaProLite.License.LicenseActivity"),
				started.intent.getComponent());
		assertEquals(0x1511, started.requestCode);
		// receiveResult finds the request code that was recorded for this intent and delivers
		// resultCode to onActivityResult with no data.
		shadowOf(vaccine).receiveResult(started.intent, resultCode, null);
	}

	private static void assertSetupEnded(Activity vaccine) {
		// Setup ends only when all of these hold: the whole app package is disabled, the status
		// bar mask is cleared, HOME is started and the vaccine screen is finishing.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app().getPackageManager().getApplicationEnabledSetting(app().getPackageName()));
		assertEquals(0, Wizard.statusBar().getDisableFlags());
		Wizard.assertHomeStarted();
		assertTrue(vaccine.isFinishing());
	}

	private static boolean pressBack(Activity activity) {
		// Calls onKeyDown directly, with no key-up and no dispatch through the window. The result
		// tells whether the activity consumed back.
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void tapRow(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		// The row view is freshly inflated and not attached to the list. performItemClick updates
		// the checked item when a choice mode is set, then calls the OnItemClickListener with the
		// position also as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static Intent lastBroadcast(String action) {
		// Holds every broadcast this test sent, oldest first. Walking from the end makes the
		// newest match win when an action was sent more than once.
		List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
		for (int i = broadcasts.size() - 1; i >= 0; i--)
			if (action.equals(broadcasts.get(i).getAction()))
				return broadcasts.get(i);
		throw new AssertionError("no broadcast " + action);
	}
}
