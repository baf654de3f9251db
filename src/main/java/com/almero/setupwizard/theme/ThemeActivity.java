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
	
	public static final int MOBILETHEME_SET_0 = 0;
	public static final int MOBILETHEME_SET_1 = 1;
	public static final int MOBILETHEME_SET_2 = 2;
	
	private ListView mTheme;
	private ImageView mPreview;
	/**
	 * Starts at SET_0 to match item 0, which onCreate checks by default.
	 */
	private int mThemeType = MOBILETHEME_SET_0;
	
    private SetupwizardManager mSetupwizardManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.main_theme);

		String[] items = getApplicationContext().getResources().getStringArray(R.array.mobile_theme_entries);
		mTheme = (ListView)findViewById(R.id.theme_list);
		mTheme.setOnItemClickListener(this);
    	mTheme.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mTheme.setItemsCanFocus(true);

		mTheme.setDividerHeight(2);
    	mTheme.setAdapter(new ArrayAdapter(this, R.layout.simple_list_item_single_choice, items));
    	mTheme.setSelection(0);
    	mTheme.setItemChecked(0, true);
    	
    	Button buttonPrev = (Button)findViewById(R.id.btn_prev);
    	Button buttonNext = (Button)findViewById(R.id.btn_next);
    	
    	buttonPrev.setOnClickListener(this);
    	buttonNext.setOnClickListener(this);
		
    	mPreview = (ImageView)findViewById(R.id.theme_preview);
    	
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
        	// Unlike Next, this does not finish, so this screen stays on the back stack.
        	launchActivity(mSetupwizardManager.getPrevious(getComponentName()));
        } else if ( btn.getId() == R.id.btn_next ) {
    		// The choice is broadcast and stored before moving on, since this screen finishes
    		// right after.
    		notiToOtherApplication(mThemeType, true);
 
			launchActivity(mSetupwizardManager.getNext(getComponentName())); 
			finish();
        }        
	}
	
	/**
	 * Send Mobile Theme Change Broadcast and store the dialer screen index.
	 */
	private void notiToOtherApplication(int mThemeType, boolean doSend) {

		// Stays 0 for a theme type outside 0..2, while the broadcast still carries the raw type.
		int dial_index = 0;
		
		int mThemetype = mThemeType;

		switch (mThemetype) {
		case MOBILETHEME_SET_0:
			dial_index = 0;
			break;
			
		case MOBILETHEME_SET_1:
			dial_index = 1;
			break;
			
		case MOBILETHEME_SET_2:
			dial_index = 2;
			break;

		 default :
		 	break;
		}
		
		Intent i = new Intent( "android.intent.action.MOBILE_THEME_SET_CHANGED" );
		// Lets receivers in packages that have never been started get the broadcast.
		i.addFlags( Intent.FLAG_INCLUDE_STOPPED_PACKAGES );
		i.putExtra("theme_type", mThemetype );
		i.putExtra("setupwizard_theme", true);
		getApplicationContext().sendBroadcast(i);

		  // The same index is written both to the display setting and to the MobileTheme value.
		  SKYDisplay.putInt(getContentResolver(), "dialer_screen", dial_index);
		  Util_SkyOracle.setValue(getApplicationContext(),
				    "MobileTheme", "" + dial_index);		  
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
		// Positions other than 0..2 leave both the theme and the preview unchanged.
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
			// Tracking is required for onKeyLongPress to be called for this key.
			event.startTracking();
		  return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_MENU) {
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

}
