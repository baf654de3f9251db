/*
 * Lets the user pick one of three mobile themes from a list, showing a preview image for the
 * tapped entry. Tapping stores the theme in mThemeType, which starts at the first theme to match
 * the row checked in onCreate. Next broadcasts the choice and stores a matching dialer screen
 * index, then moves to the manager's next screen. Previous goes back without saving and is hidden
 * when this is the wizard's first screen. The menu key is swallowed both on short and long
 * presses.
 */
package com.almero.setupwizard.theme;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.almero.providers.skysettings.SKYDisplay;
import com.almero.setupwizard.R;
import com.almero.setupwizard.manager.SetupwizardManager;
import com.almero.util.skysettings.Util_SkyOracle;

/**
 * Activity Setting Mobile Theme
 * MobileTheme Selector
 */
public final class ThemeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	public static final String TAG = "ThemeActivity";
	
	/**
	 * Theme values double as list positions and as the dialer screen index stored by
	 * notifyOtherApplications.
	 */
	public static final int MOBILETHEME_SET_0 = 0;
	public static final int MOBILETHEME_SET_1 = 1;
	public static final int MOBILETHEME_SET_2 = 2;
	
	private ListView mThemeList;
	private ImageView mPreview;
	/**
	 * Defaults to the first theme so Next works even if no row is tapped, matching the row checked
	 * in onCreate.
	 */
	private int mThemeType = MOBILETHEME_SET_0;
	
    private SetupwizardManager mSetupwizardManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.main_theme);

		String[] items = getApplicationContext().getResources().getStringArray(R.array.mobile_theme_entries);
		mThemeList = findViewById(R.id.theme_list);
		mThemeList.setOnItemClickListener(this);
    	mThemeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mThemeList.setItemsCanFocus(true);

		mThemeList.setDividerHeight(2);
    	mThemeList.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_single_choice, items));
    	mThemeList.setSelection(0);
    	mThemeList.setItemChecked(0, true);
    	
    	Button buttonPrev = findViewById(R.id.btn_prev);
    	Button buttonNext = findViewById(R.id.btn_next);
    	
    	buttonPrev.setOnClickListener(this);
    	buttonNext.setOnClickListener(this);
		
    	mPreview = findViewById(R.id.theme_preview);
    	
		mSetupwizardManager = SetupwizardManager.getInstance(getApplicationContext());
		// Hide the previous button on the first wizard screen
    	if (mSetupwizardManager.firstActivity(getComponentName())) {
    		buttonPrev.setVisibility(View.INVISIBLE);
    	}
    	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
        Button btn = (Button)v;
        if ( btn.getId() == R.id.btn_prev ) {  	
        	// Unlike Next, this does not call finish() and saves nothing.
        	launchActivity(mSetupwizardManager.getPrevious(getComponentName()));
        } else if ( btn.getId() == R.id.btn_next ) {
    		// Settings are written and broadcast only here, so themes tapped and then abandoned
    		// via Previous leave no trace.
    		notifyOtherApplications(mThemeType, true);
 
			launchActivity(mSetupwizardManager.getNext(getComponentName())); 
			finish();
        }        
	}
	
	/**
	 * Send Mobile Theme Change Broadcast and store the dialer screen index.
	 */
	private void notifyOtherApplications(int themeType, boolean doSend) {

		// For themes 0 to 2 the index equals the theme value, so theme 2 gives index 2. Any other
		// value gives index 0, while the broadcast still carries the original value.
		int dialIndex = 0;

		switch (themeType) {
		case MOBILETHEME_SET_0:
			dialIndex = 0;
			break;
			
		case MOBILETHEME_SET_1:
			dialIndex = 1;
			break;
			
		case MOBILETHEME_SET_2:
			dialIndex = 2;
			break;

		 default :
		 	break;
		}
		
		Intent i = new Intent( "android.intent.action.MOBILE_THEME_SET_CHANGED" );
		// Stopped packages are included so receivers in apps that have not run since install still
		// get the change.
		i.addFlags( Intent.FLAG_INCLUDE_STOPPED_PACKAGES );
		i.putExtra("theme_type", themeType );
		i.putExtra("setupwizard_theme", true);
		getApplicationContext().sendBroadcast(i);

		  // The index goes to two stores: an int under "dialer_screen", and a string such as "1"
		  // under "MobileTheme".
		  SKYDisplay.putInt(getContentResolver(), "dialer_screen", dialIndex);
		  Util_SkyOracle.setValue(getApplicationContext(),
				    "MobileTheme", "" + dialIndex);		  
	}
	
	/**
	 * Fired when the user selects the Mobile Theme in the Theme list pop-up.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	update(position);
    }

	/**
	 * Stores the selected theme and shows its preview image.
	 */
	private void update(int position) {
		// Positions above 2 are ignored and keep the previous theme and preview.
		switch(position){
			case 0:
				mThemeType = MOBILETHEME_SET_0;
				mPreview.setImageDrawable(getResources().getDrawable( R.drawable.style_theme_01));
				break;
			case 1:				
				mThemeType = MOBILETHEME_SET_1;
				mPreview.setImageDrawable(getResources().getDrawable( R.drawable.style_theme_02));
				break;
			case 2:
				mThemeType = MOBILETHEME_SET_2;
				mPreview.setImageDrawable(getResources().getDrawable( R.drawable.style_theme_03));
				break;
		}    	
		
	}

	private void launchActivity(ComponentName cn) {
		Intent intent = new Intent();
		intent.setComponent(cn);
		startActivity(intent);
	}
	
	/**
	 * Consumes the menu key and tracks it for long presses.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Tracking the press is required for the system to deliver onKeyLongPress for the menu
			// key later.
			event.startTracking();
		  return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
	    // A long press of the menu key is consumed too; other keys are passed to onKeyDown of the
	    // superclass.
	    if (keyCode == KeyEvent.KEYCODE_MENU) {
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

}
