/*
 * Process-wide singleton that builds the ordered list of setup screens and controls the status bar
 * lock. The constructor reads the carrier and model name from a content provider, broadcasts a
 * flag to the input method, fills the list by locale, model and carrier, and then locks the status
 * bar by reflection. Screens call getNext, getPrevious and firstActivity to move through the list
 * by matching package and class name. setDisableActivity and setDisablePackage unlock the status
 * bar and turn off the logo screen or the whole package.
 */
package com.almero.setupwizard.manager;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

public class SetupwizardManager {
	
	/**
	 * Static, but rebuilt each time the constructor runs; its order is the order of screens.
	 */
	private static ArrayList<ComponentName> mArrayList;
	/**
	 * Context from the first getInstance call; later calls ignore their argument.
	 */
	private Context mContext;
	private static final String TAG = "SetupwizardManager";
	private static final String PACKAGENAME = "com.almero.setupwizard";
	private static final String LOGO_CLASSNAME = "com.almero.setupwizard.logo.LogoActivity";
	private static final String IMESETUP_CLASSNAME = "com.almero.setupwizard.ime.SkyIMESetup";
	private static final String THEME_CLASSNAME = "com.almero.setupwizard.theme.ThemeActivity";
	private static final String PHONEMODE_CLASSNAME = "com.almero.setupwizard.pmode.PhoneModeSettings";
	private static final String VACCINEINFO_CLASSNAME = "com.almero.setupwizard.vaccinfo.VaccineInformation";
	
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance to other
	 * threads.
	 */
	private static volatile SetupwizardManager mInstance;
	private Object mSbservice;
	private Class<?> mStatusbarManager = null;
	private static final int STATUS_BAR_VISIBLE = 0x00000000;
    private static final int STATUS_BAR_DISABLE_HOME = 0x00200000;
    private static final int STATUS_BAR_DISABLE_BACK = 0x00400000;
    private static final int STATUS_BAR_DISABLE_RECENT = 0x01000000;
	
    private static final String ACTION_IS_SETUPWIZARD_FINISHED = "com.almero.inputmethod.skyime.IS_SETUPWIZARD_FINISHED";
	private SetupwizardManager(Context context){
		mContext = context;
		initArrayList();
		initStatusManager();
	}
	
	/**
	 * The outer null check skips the lock once the instance exists; the inner check stops two
	 * threads that both saw null from building two instances.
	 */
	public static SetupwizardManager getInstance(Context context) {
		if (mInstance == null) {
			synchronized (SetupwizardManager.class) {
				if (mInstance == null) {
					mInstance = new SetupwizardManager(context);
					System.out.println("mInstance created!!");
				}
			}
		} else {
			System.out.println("mInstance reused");
		}

		return mInstance;
	}
	
	/**
	 * Returns the entry after the one whose package and class equal cn's; with no match the first
	 * entry is returned. Example: with list [theme, vaccine info], cn = theme gives vaccine info,
	 * and cn = BlankActivity gives theme.
	 */
	public ComponentName getNext(ComponentName cn) {
		ComponentName nextCN = mArrayList.get(0);
		for(int i=0;i<mArrayList.size();i++){
			if(mArrayList.get(i).getPackageName().equals(cn.getPackageName()) && mArrayList.get(i).getClassName().equals(cn.getClassName())){
				nextCN = mArrayList.get(i+1);
				break;
			}
		}
		Log.d(TAG, "getNext phoneMode = " + nextCN.getPackageName());
		Log.d(TAG, "getNext getPackageName = " +nextCN.getPackageName());
		Log.d(TAG, "getNext getClassName = " + nextCN.getClassName());
		return nextCN;
	}
	
	/**
	 * Mirror of getNext that returns the entry before the match; with no match the first entry is
	 * returned.
	 */
	public ComponentName getPrevious(ComponentName cn) {
		ComponentName preCN = mArrayList.get(0);
		for(int i=0;i<mArrayList.size();i++){
			if(mArrayList.get(i).getPackageName().equals(cn.getPackageName()) && mArrayList.get(i).getClassName().equals(cn.getClassName())){
				preCN = mArrayList.get(i-1);
				break;
			}
		}
		Log.d(TAG, "getPrevious getPackageName = " + preCN.getPackageName());
		Log.d(TAG, "getPrevious getClassName = " + preCN.getClassName());
		return preCN;
	}
	
	/**
	 * True only when cn has the same package and class as the list's first entry.
	 */
	public boolean firstActivity(ComponentName cn){
		boolean first = false;
		if(mArrayList.get(0).getPackageName().equals(cn.getPackageName()) && mArrayList.get(0).getClassName().equals(cn.getClassName()))
			first = true;
		return first;
	}
	
	/**
	 * Sent every time the singleton is built, with is_setupwizard_finished set to true.
	 */
	private void sendBroadcastToIME() {
		Intent intent = new Intent();
		intent.setAction(ACTION_IS_SETUPWIZARD_FINISHED);
        intent.putExtra("is_setupwizard_finished", true);
        mContext.sendBroadcast(intent);
	}
	
	private class Oracle_Helper {
		public static final String SERVICE_PROVIDER = "ServiceProvider";
		public static final String DEVICE_NAME = "deviceName";
		private static final String ORACLE_AUTHORITY = "com.almero.apps.SkySetting.SkySettingsOracle";
		private static final String KEY_NAME = "_name";
		private static final String KEY_VALUE = "_value";
		
		/**
		 * Queries the row whose _name equals keyName and reads _value from the first result. A
		 * null cursor or an empty result throws, the exception is printed, value stays null and
		 * defValue is returned.
		 */
		String getValue(String keyName, String defValue, boolean defProp) {
			ContentResolver cr = null;
			Cursor c = null;
			String value = null;
	
			String[] proj = { KEY_NAME, KEY_VALUE };
			String where = KEY_NAME + "= '" + keyName + "'";
			cr = mContext.getContentResolver();
	
			try {		
				c = cr.query(Uri.parse("content://"+ ORACLE_AUTHORITY), proj, where, null, null);
		
				c.moveToFirst();
				value = c.getString(c.getColumnIndexOrThrow(KEY_VALUE));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			// The close runs after both the success path and the caught failure.
			if (c != null)
				c.close();
	
			// fall back to the default when the setting could not be read
			if (value == null)
				value = defValue;
	
			return value;
		}
	}
	
	/**
	 * IME setup is added only under Locale.KOREA, theme unless the model name contains "ef63",
	 * phone mode only when the carrier is "skt", and vaccine information always last. With the
	 * defaults ("skt", "ef63s") in a Korean locale, the list is IME setup, phone mode, vaccine
	 * information.
	 */
	private void initArrayList() {
		Oracle_Helper oracle = new Oracle_Helper();
		String tCarrier = getTCarrier(oracle);
		String modelName = getModelName(oracle);
		mArrayList = new ArrayList<ComponentName>();
		sendBroadcastToIME();
		if(mContext.getResources().getConfiguration().locale.equals(Locale.KOREA))
			mArrayList.add(new ComponentName(PACKAGENAME, IMESETUP_CLASSNAME));
		if(!modelName.contains("ef63"))
			mArrayList.add(new ComponentName(PACKAGENAME, THEME_CLASSNAME));
		if (tCarrier.equals("skt"))
			mArrayList.add(new ComponentName(PACKAGENAME, PHONEMODE_CLASSNAME));
		mArrayList.add(new ComponentName(PACKAGENAME, VACCINEINFO_CLASSNAME));
		
		
	}
	
	/**
	 * If the service or the class is missing, its field stays null and every later
	 * setStatusBarEnable call does nothing.
	 */
	private void initStatusManager() {
		mSbservice = mContext.getSystemService("statusbar");
		try {
			mStatusbarManager = Class.forName("android.app.StatusBarManager");
			// Locks the status bar as soon as the singleton is created, before any screen is
			// shown.
			setStatusBarEnable(false);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * false passes the ORed home, back and recent DISABLE mask to disable(int), and true passes
	 * zero; reflection errors are printed and ignored.
	 */
	public void setStatusBarEnable(boolean enable) {
		if(mSbservice != null && mStatusbarManager != null) {
			try {
				Method disableMethod;
	
				disableMethod = mStatusbarManager.getMethod("disable", int.class);
	
				if (enable == false)
					disableMethod.invoke(mSbservice, new Object[] { STATUS_BAR_DISABLE_HOME | STATUS_BAR_DISABLE_BACK | STATUS_BAR_DISABLE_RECENT});
				else
					disableMethod.invoke(mSbservice, new Object[] { STATUS_BAR_VISIBLE});
				} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlocks the status bar and disables only the logo activity, leaving the rest of the package
	 * enabled.
	 */
	public void setDisableActivity() {
		setStatusBarEnable(true);
		PackageManager pm = mContext.getPackageManager();
		ComponentName componentName = new ComponentName(PACKAGENAME, LOGO_CLASSNAME);
		pm.setComponentEnabledSetting(componentName,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * Unlocks the status bar and disables the whole package without killing its process.
	 */
	public void setDisablePackage() {
		setStatusBarEnable(true);
		PackageManager pm = mContext.getPackageManager();
		pm.setApplicationEnabledSetting(PACKAGENAME,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}
		
	public String getTCarrier(Oracle_Helper oracle) {
		return oracle.getValue(Oracle_Helper.SERVICE_PROVIDER, "skt", false);
	}
	
	public String getModelName(Oracle_Helper oracle) {
		return oracle.getValue(Oracle_Helper.DEVICE_NAME, "ef63s", false);
	}

}
