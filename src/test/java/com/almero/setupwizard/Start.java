/*
 * Prints, with no assertions, the first screen a boot with an unset oracle reaches, using the same
 * boot and launch steps as FirstBootTest.
 */
package com.almero.setupwizard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host's part of a first boot. It registers the SkySettings oracle stand-in,
 * resolves HOME through the package manager as the device does, starts and resumes the activity
 * that HOME reaches, and prints the screen's class and the texts it shows.
 * Run by the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void firstBoot() throws Exception {
		Wizard.boot(null, null);
		Activity activity = Wizard.launch(Wizard.home());
		System.out.println("Screen: " + activity.getClass().getName());
		printTexts(activity.getWindow().getDecorView());
	}

	/**
	 * Walks the tree depth first from the decor view. isShown is false when the view or any
	 * ancestor is not visible, so hidden texts are skipped. Buttons are TextViews, so their labels
	 * print too.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown())
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
