/*
 * Checks the step list that SetupwizardManager builds from the locale and from the carrier and
 * model in the oracle. Each case reboots with Wizard.boot, so a new manager reads the new rows,
 * then walks getNext from BlankActivity to VaccineInformation. It also checks firstActivity and
 * getPrevious on the list built with nothing set.
 */
package com.almero.setupwizard;

import static com.almero.setupwizard.Wizard.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import com.almero.setupwizard.ime.SkyIMESetup;
import com.almero.setupwizard.manager.BlankActivity;
import com.almero.setupwizard.manager.SetupwizardManager;
import com.almero.setupwizard.pmode.PhoneModeSettings;
import com.almero.setupwizard.theme.ThemeActivity;
import com.almero.setupwizard.vaccinfo.VaccineInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WizardOrderTest {

	@Test
	public void unsetOracleFallsBackToCarrierSktAndModelEf63s() throws Exception {
		Wizard.boot(null, null);
		SetupwizardManager manager = SetupwizardManager.getInstance(app());

		// With no rows set and the default locale, the list is only PhoneModeSettings followed by
		// VaccineInformation.
		assertEquals(Arrays.asList(step(PhoneModeSettings.class), step(VaccineInformation.class)), steps(manager));
		// firstActivity is true only for the first entry, and getPrevious steps back one entry:
		// from VaccineInformation to PhoneModeSettings.
		assertTrue(manager.firstActivity(step(PhoneModeSettings.class)));
		assertFalse(manager.firstActivity(step(VaccineInformation.class)));
		assertEquals(step(PhoneModeSettings.class), manager.getPrevious(step(VaccineInformation.class)));
	}

	@Test
	public void listFollowsLocaleModelAndCarrier() throws Exception {
		// The qualifiers hold for the rest of this test. boot comes after them so the new manager
		// is built under ko-rKR.
		RuntimeEnvironment.setQualifiers("ko-rKR");
		// The worked case: "skt" with "im-a850" under ko-rKR yields all four steps, keyboard,
		// theme, phone mode and vaccine.
		Wizard.boot("skt", "im-a850");
		assertEquals(Arrays.asList(step(SkyIMESetup.class), step(ThemeActivity.class), step(PhoneModeSettings.class),
				step(VaccineInformation.class)), steps(SetupwizardManager.getInstance(app())));

		// Both rows are overwritten in place, and the list shrinks to keyboard then vaccine.
		Wizard.boot("kt", "ef63k");
		assertEquals(Arrays.asList(step(SkyIMESetup.class), step(VaccineInformation.class)),
				steps(SetupwizardManager.getInstance(app())));

		// Both the region and the model's case change at once, so this case alone doesn't show
		// which change swaps the keyboard step for the theme step.
		RuntimeEnvironment.setQualifiers("ko");
		Wizard.boot("kt", "EF63K");
		assertEquals(Arrays.asList(step(ThemeActivity.class), step(VaccineInformation.class)),
				steps(SetupwizardManager.getInstance(app())));
	}

	/**
	 * Uses the app's own package, matching the components the manager hands out.
	 */
	private static ComponentName step(Class<?> activity) {
		return new ComponentName(app(), activity);
	}

	/** The list as the steps walk it: from BlankActivity, Next until the vaccine step. */
	private static List<ComponentName> steps(SetupwizardManager manager) {
		// Precondition: VaccineInformation must be reachable. If getNext gives null first,
		// step.equals throws, and if the list cycles without it, the loop never ends.
		List<ComponentName> steps = new ArrayList<>();
		ComponentName step = manager.getNext(step(BlankActivity.class));
		steps.add(step);
		while (!step.equals(step(VaccineInformation.class))) {
			step = manager.getNext(step);
			steps.add(step);
		}
		return steps;
	}
}
