/*
 * Shared helpers for the Robolectric tests. boot must run before any wizard activity is built,
 * because the manager reads carrier and model from the oracle and is dropped here. launch and
 * follow turn intents into started and resumed activities by resolving them through the package
 * manager. assertHomeStarted and statusBar read back what those activities did to the app's
 * recorded starts and to the status bar.
 */
package com.almero.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.StatusBarManager;
import android.content.Intent;

import com.almero.apps.SkySetting.SkySettingsOracle;
import com.almero.setupwizard.manager.SetupwizardManager;
import com.almero.util.skysettings.Util_SkyOracle;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowStatusBarManager;

/**
 * The host's part that the tests share: the SkySettings oracle, a fresh wizard list, and starting
 * whatever an activity asked for, resolved as the device resolves it.
 */
final class Wizard {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Intent home() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
	}

	/**
	 * Registers the oracle with the given carrier and model (null leaves a row unset) and drops the
	 * manager, whose list Robolectric would otherwise keep from an earlier test.
	 */
	static void boot(String carrier, String model) throws Exception {
		// Creates the provider and runs its onCreate. It must come before the setValue calls,
		// which reach the oracle only through the content resolver at this authority.
		Robolectric.setupContentProvider(SkySettingsOracle.class, SkySettingsOracle.AUTHORITY);
		// Only the rows given are written and nothing is deleted, so within one test a later boot
		// with null keeps the row an earlier boot wrote.
		if (carrier != null)
			Util_SkyOracle.setValue(app(), "ServiceProvider", carrier);
		if (model != null)
			Util_SkyOracle.setValue(app(), "deviceName", model);
		// The name must match the manager's private static field. If that field is renamed,
		// getDeclaredField throws NoSuchFieldException and every test fails in boot. The target
		// passed to set is null because the field is static.
		Field instance = SetupwizardManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	static void assertHomeStarted() {
		// Consumes one recorded start. If nothing was started, started is null and the next line
		// throws rather than failing the assertion.
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
	}

	static ShadowStatusBarManager statusBar() {
		// getDisableFlags on this shadow reports the last mask the app passed to disable.
		return Shadow.extract(app().getSystemService(StatusBarManager.class));
	}

	/**
	 * Starts and resumes the activity that the last start asked for.
	 */
	static Activity follow() throws Exception {
		// Takes a recorded start off the app's list, so each start can be followed only once. The
		// tests follow every start before causing the next, so only one is ever pending.
		return launch(shadowOf(app()).getNextStartedActivity());
	}

	/**
	 * Starts and resumes the activity that intent reaches through the package manager.
	 */
	static Activity launch(Intent intent) throws Exception {
		// Resolution honours manifest filters and components disabled earlier in the test. When
		// nothing matches, resolveActivity gives null and this chain throws. The resolved name
		// must also be a class on the test classpath, or Class.forName throws.
		String name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// setup() drives create, start, post-create, resume and visible. Passing the intent lets
		// the activity see it through getIntent().
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}
}
