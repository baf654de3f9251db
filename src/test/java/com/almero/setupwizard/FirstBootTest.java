package com.almero.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.StatusBarManager;
import android.content.Intent;

import com.almero.setupwizard.logo.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowStatusBarManager;

@RunWith(RobolectricTestRunner.class)
public class FirstBootTest {
	private static final int HOME_BACK_RECENT = 0x00200000 | 0x00400000 | 0x01000000;

	private final Application app = RuntimeEnvironment.getApplication();
	private final Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

	@Test
	public void firstBootShowsTheLogoWithTheStatusBarLocked() {
		assertEquals(LogoActivity.class.getName(),
				app.getPackageManager().resolveActivity(home, 0).activityInfo.name);

		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, home).setup().get();

		assertFalse(logo.isFinishing());
		assertEquals(HOME_BACK_RECENT, statusBar().getDisableFlags());
	}

	private ShadowStatusBarManager statusBar() {
		return Shadow.extract(app.getSystemService(StatusBarManager.class));
	}
}
