/*
 * Checks what launching HOME does on a first boot. LogoActivity shows with the status bar mask set
 * to HOME_BACK_RECENT, and its Next button hands off to BlankActivity and then to the first wizard
 * step. Its emergency button starts the dialer, and a provisioned device or auto-test mode skips
 * setup and goes home. Every test starts from Wizard.boot with no carrier or model and resolves
 * HOME through the package manager. It then reads back status bar flags, component enabled states
 * and recorded activity starts.
 */
package com.almero.setupwizard;

import static com.almero.setupwizard.Wizard.app;
import static com.almero.setupwizard.Wizard.assertHomeStarted;
import static com.almero.setupwizard.Wizard.follow;
import static com.almero.setupwizard.Wizard.home;
import static com.almero.setupwizard.Wizard.statusBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.provider.Settings;

import com.almero.setupwizard.logo.LogoActivity;
import com.almero.setupwizard.manager.BlankActivity;
import com.almero.setupwizard.pmode.PhoneModeSettings;
import com.almero.test.SkyStation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstBootTest {
	/**
	 * The three bits OR'ed together give 0x01600000. getDisableFlags holds the last whole mask
	 * passed to disable, so any extra or missing bit fails the comparison, and 0 means nothing is
	 * disabled.
	 */
	private static final int HOME_BACK_RECENT = 0x00200000 | 0x00400000 | 0x01000000;
	/**
	 * ComponentName(Context, Class) takes only the package name from the context, so one value
	 * built at class load serves every test.
	 */
	private static final ComponentName LOGO = new ComponentName(app(), LogoActivity.class);

	@Before
	public void setUp() throws Exception {
		// Every test starts with the oracle registered, no carrier or model rows, and a manager
		// that will build its list anew.
		Wizard.boot(null, null);
	}

	@Test
	public void firstBootShowsTheLogoWithTheStatusBarLocked() throws Exception {
		// Resolving HOME through the package manager, rather than building LogoActivity directly,
		// also checks that the manifest routes HOME to the logo.
		Activity logo = Wizard.launch(home());

		assertTrue(logo instanceof LogoActivity);
		assertFalse(logo.isFinishing());
		assertEquals(HOME_BACK_RECENT, statusBar().getDisableFlags());
	}

	@Test
	public void logoNextHandsHomeToBlankActivityWhichStartsTheFirstStep() throws Exception {
		Activity logo = Wizard.launch(home());

		// The click must clear the flags, disable the logo's component and finish the logo before
		// anything is followed, because the assertions below read that state first.
		logo.findViewById(R.id.next_btn).performClick();

		assertEquals(0, statusBar().getDisableFlags());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, componentState(LOGO));
		assertTrue(logo.isFinishing());
		// BlankActivity sets the mask again and finishes itself during setup. The start it leaves
		// behind is the first step, which is PhoneModeSettings when the oracle is unset.
		Activity blank = follow();
		assertTrue(blank instanceof BlankActivity);
		assertEquals(HOME_BACK_RECENT, statusBar().getDisableFlags());
		assertTrue(blank.isFinishing());
		assertTrue(follow() instanceof PhoneModeSettings);
	}

	@Test
	public void logoEmergencyCallStartsTheEmergencyDialer() throws Exception {
		Activity logo = Wizard.launch(home());

		logo.findViewById(R.id.emergency_call_enter).performClick();

		// Consumes the start the click recorded. The action string is compared exactly.
		assertEquals("com.android.phone.EmergencyDialer.DIAL", shadowOf(app()).getNextStartedActivity().getAction());
	}

	@Test
	public void provisionedDeviceGoesStraightHome() throws Exception {
		// Set before launch: the checks below run right after setup with no click, so the logo
		// must read this value while it starts.
		Settings.Global.putInt(app().getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);

		Activity logo = Wizard.launch(home());

		assertTrue(logo.isFinishing());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, componentState(LOGO));
		assertHomeStarted();
		assertEquals(0, statusBar().getDisableFlags());
	}

	@Test
	public void autoTestModeSkipsSetup() throws Exception {
		SystemProperties.set(SkyStation.AUTOTEST_PROPERTY, "true");

		Activity logo = Wizard.launch(home());

		assertTrue(logo.isFinishing());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, componentState(LOGO));
		// A second setup wizard component outside this app must also be switched off in auto-test
		// mode.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, componentState(new ComponentName(
				"com.google.android.setupwizard", "com.google.android.setupwizard.SetupWizardActivity")));
		assertHomeStarted();
		// The default of 0 makes an unwritten value fail, so the logo must have written
		// DEVICE_PROVISIONED itself.
		assertEquals(1, Settings.Global.getInt(app().getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0));
	}

	/**
	 * Reads Robolectric's package manager. A component nobody touched reports
	 * COMPONENT_ENABLED_STATE_DEFAULT, not DISABLED.
	 */
	private static int componentState(ComponentName component) {
		return app().getPackageManager().getComponentEnabledSetting(component);
	}
}
