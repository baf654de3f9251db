/*
 * Pass-through screen: on creation it locks the status bar through the shared SetupwizardManager.
 * Each time it starts, it launches the component that follows it in the manager's list and
 * finishes. Back is swallowed and Menu presses are consumed, as in the logo screen.
 */
package com.almero.setupwizard.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

public class BlankActivity extends Activity {
	private SetupwizardManager mSetupwizardManager;
	private static final String TAG = "BlankActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSetupwizardManager = SetupwizardManager.getInstance(getApplicationContext());
		mSetupwizardManager.setStatusBarEnable(false);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// getNext matches this activity's own ComponentName; because it is not in the list, the
		// first entry is returned.
		launchActivity(mSetupwizardManager.getNext(getComponentName()));
		finish();
	}
	
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
	
	private void launchActivity(ComponentName cn){
		Intent intent = new Intent();
		intent.setComponent(cn);
		startActivity(intent);
	}
	@Override
	public void onBackPressed() {
		Log.d(TAG, "onBackPressed");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			event.startTracking();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
