/*
 * First screen of the setup flow: on creation it either leaves setup at once or locks the status
 * bar until the user taps Next. In auto-test mode it disables itself and a second setup-wizard
 * component, starts the home screen and marks the device provisioned. Otherwise an already
 * provisioned device goes straight to launchHome, and an unprovisioned one has its status bar
 * locked by reflection. onCreate sets the two status-bar fields only on that last path, and
 * onClick checks both before unlocking. Back presses are swallowed and Menu key events are
 * consumed.
 */
package com.almero.setupwizard.logo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.almero.setupwizard.R;
import com.almero.test.SkyStation;

import java.lang.reflect.Method;

public class LogoActivity extends Activity implements View.OnClickListener{
	private static final String TAG = "LogActivity";
    /**
     * Argument for disable that clears every disable bit, used to restore the status bar.
     */
    private static final int STATUS_BAR_VISIBLE = 0x00000000;
    /**
     * The three DISABLE values are ORed into one mask when the status bar is locked.
     */
    private static final int STATUS_BAR_DISABLE_HOME = 0x00200000;
    private static final int STATUS_BAR_DISABLE_BACK = 0x00400000;
    private static final int STATUS_BAR_DISABLE_RECENT = 0x01000000;
    
    /**
     * Paired with sbservice; both stay null unless onCreate takes the unprovisioned branch.
     */
    private Class<?> statusbarManager = null;
    private Object sbservice;
    
	private Button mNextBtn;
	private ImageView mEmergencyCallBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_logo);
		
		mNextBtn = findViewById(R.id.next_btn);
		mNextBtn.setOnClickListener(this);
		
		mEmergencyCallBtn = findViewById(R.id.emergency_call_enter);
		mEmergencyCallBtn.setOnClickListener(this);
		
        SkyStation skyStation = new SkyStation();
        if(skyStation.isAutoTestMode()){
        	PackageManager pm = getPackageManager();
        	int enableCode = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        	int flag = PackageManager.DONT_KILL_APP;
        	ComponentName componentName = getComponentName();
        	// DONT_KILL_APP disables the component without stopping this process, so the following
        	// startActivity and finish still run.
        	pm.setComponentEnabledSetting(componentName, enableCode, flag);
        	componentName = new ComponentName("com.google.android.setupwizard","com.google.android.setupwizard.SetupWizardActivity");
        	pm.setComponentEnabledSetting(componentName, enableCode, flag);
        	
        	Intent intent = new Intent(Intent.ACTION_MAIN, null);
	        intent.addCategory(Intent.CATEGORY_HOME);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	        startActivity(intent);
	
	    	// This is the same flag the other branch reads, so a later start of this screen would
	    	// go straight to launchHome.
	    	Settings.Global.putInt(this.getContentResolver(),
	                Settings.Global.DEVICE_PROVISIONED, 1);
	    	finish();
        } else {
    		// A missing setting reads as 0, so a device without the key is treated as not
    		// provisioned and sees the wizard.
    		int provisioned = Settings.Global.getInt(this.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0);
    		if(provisioned == 1){
    			launchHome();
    		}
    		else {
    			// set StatusBar disable
    			sbservice = getApplication().getSystemService("statusbar");
    			// If the class lookup fails the exception is only printed, statusbarManager stays
    			// null and the status bar is left unlocked.
    			try {
    				statusbarManager = Class.forName("android.app.StatusBarManager");
    				setStatusBarEnable(false);
    			} catch (ClassNotFoundException e) {
    				e.printStackTrace();
    			}	
    		}
    	}	
	}
	
	@Override
	public void onClick(View v) {
		// Views are compared by reference with the two stored buttons; clicks on any other view do
		// nothing.
		if(v == mEmergencyCallBtn){
			Intent emergencyCallIntent = new Intent();
	        emergencyCallIntent.setAction("com.android.phone.EmergencyDialer.DIAL");
	        startActivity(emergencyCallIntent);
		} else if(v == mNextBtn){
			// Unlock only if onCreate set up both fields, which happens only on the unprovisioned
			// path.
			if(sbservice != null && statusbarManager != null)
				setStatusBarEnable(true);	// set StatusBar enable
			launchHome();
		}
	}
	/**
	 * Looks up disable(int) on the stored class and invokes it on sbservice: false passes the
	 * combined mask, true passes zero. Any reflection failure is printed and ignored.
	 */
	private void setStatusBarEnable(boolean enable){
    	try {
    		Method disableMethod;
    		
    		disableMethod = statusbarManager.getMethod("disable",int.class);
    		
    		if(enable == false)
    			disableMethod.invoke(sbservice, new Object[]{STATUS_BAR_DISABLE_HOME | STATUS_BAR_DISABLE_BACK | STATUS_BAR_DISABLE_RECENT});
    		else
    			disableMethod.invoke(sbservice, new Object[]{STATUS_BAR_VISIBLE});
    	} catch (Exception e) {
    		e.printStackTrace();
    	}	
    }
	
	/**
	 * Disables this activity, starts the home screen in a new task and finishes; used both for
	 * provisioned devices and after Next.
	 */
	private void launchHome() {
		getPackageManager().setComponentEnabledSetting(getComponentName(),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back is only logged, so the user cannot leave this screen with it.
		Log.d(TAG, "onBackPressed");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// startTracking on Menu down lets the framework deliver onKeyLongPress for a held key;
		// returning true consumes the press.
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
