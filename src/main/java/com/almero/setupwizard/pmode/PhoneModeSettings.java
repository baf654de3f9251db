/*
 * Walks the user through picking one of two phone modes from a list, then saves the choice and
 * moves to the next setup screen. Tapping a row only records a value in mPhoneModeValue. Next
 * writes that value to the call-mode setting and a system property, then sends a broadcast. It
 * then goes to the terms-of-service screen for mode 1, or to the manager's next screen for mode 0.
 * Previous and the back key use the manager's previous screen, but only under the Korean locale.
 */
package com.almero.setupwizard.pmode;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.almero.providers.skysettings.SKYCallmode;
import com.almero.setupwizard.R;
import com.almero.setupwizard.manager.SetupwizardManager;

import java.util.Locale;

public class PhoneModeSettings extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	    
	private ListView mPhoneModeList;
	private Toast mToast;
	private SetupwizardManager mSetupwizardManager;
	
	private String[] mTitleEntries;
	private String[] mSummaryEntries;
	private String[] mExtraSummaryEntries;
	private Drawable[] mPreviewEntries;
	
	/**
	 * System property that receives the same mode value as the call-mode setting, as a decimal
	 * string such as "1".
	 */
	private final String PERSIST_PHONE20_MODE = "persist.launcher2.phone20_mode";
	
	/**
	 * -1 means no row has been tapped yet; onClick refuses to advance while it stays -1.
	 */
	private int mPhoneModeValue = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        mSetupwizardManager = SetupwizardManager.getInstance(getApplicationContext());
        
        setContentView(R.layout.main_pmode);
        
        mTitleEntries = getResources().getStringArray(R.array.phone_mode_settings_entries);
        mSummaryEntries = getResources().getStringArray(R.array.phone_mode_settings_summary_entries);
        mExtraSummaryEntries = getResources().getStringArray(R.array.phone_mode_settings_extra_summary_entries);
		
        // Holds exactly two images, and getView indexes it by row position. The summary and
        // extra-summary arrays are indexed the same way, so each must have at least as many
        // entries as the title array that sets the row count.
        mPreviewEntries = new Drawable[2];
        mPreviewEntries[0] = getResources().getDrawable( R.drawable.skt_phonemode_setup_wizard_setting_oem);
        mPreviewEntries[1] = getResources().getDrawable( R.drawable.skt_phonemode_setup_wizard_setting_skt);
        
        mPhoneModeList = findViewById(R.id.phone_mode_list);
        mPhoneModeList.setOnItemClickListener(this);
    	// Single-choice mode lets the list show the tapped row as checked, but the stored value
    	// comes only from onItemClick.
    	mPhoneModeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    	mPhoneModeList.setItemsCanFocus(true);
    	mPhoneModeList.setDividerHeight(2);
        mPhoneModeList.setAdapter(new PhoneModeListAdapter(this));

    	View buttonPrev = findViewById(R.id.btn_priv);
    	buttonPrev.setOnClickListener(this);

    	View buttonNext = findViewById(R.id.btn_next);
    	buttonNext.setOnClickListener(this);


        // Outside the Korean locale the Previous button is disabled, and onKeyDown also swallows
        // the back key, so the user cannot leave backwards.
        if(!getApplicationContext().getResources().getConfiguration().locale.equals(Locale.KOREA)){
        	buttonPrev.setEnabled(false);
        }		
        

    }

	/**
	 * Fired when the user selects a phone mode in the list.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		updatePhoneModeSettings(position);
    }
	
	public void onClick(View view) {
    	
        // The cast relies on this listener being registered only on the two buttons set up in
        // onCreate.
        Button btn = (Button)view;
        if ( btn.getId() == R.id.btn_priv ) {
			launchActivity(mSetupwizardManager.getPrevious(getComponentName()));
			finish();        	
        } else if ( btn.getId() == R.id.btn_next ) {
        	if(mPhoneModeValue != -1){
	    		// The provider setting and the system property are both written before the
	    		// broadcast is sent, and before any navigation happens.
	    		SKYCallmode.putInt( getContentResolver(), "skt_call_mode", mPhoneModeValue );
	    		SystemProperties.set(PERSIST_PHONE20_MODE, Integer.toString(mPhoneModeValue));
	    		
	    		Intent intent = new Intent("com.skt.prod.dialer.CHANGE_TPHONE_MODE_SETTING");
	    		sendBroadcast(intent);
			    // Mode 1 goes to a fixed terms screen whose Next leads on to a fixed screen of its
			    // own. Mode 0 follows the manager's normal order.
			    if ( mPhoneModeValue == 1 ) {
			    	launchActivity(new ComponentName(
							"com.almero.setupwizard",
							"com.almero.setupwizard.pmode.PhoneModeTermsOfService"));
			    	finish();
			    } else {				    	
			    	launchActivity(mSetupwizardManager.getNext(getComponentName()));    
			    	finish();
			    }     
        	}else{
        		showToast();
        	}     		
        }        
	}

	/**
	 * Show toast Message when the user does not choose a phone mode.
	 */
	private void showToast() {
		ContextThemeWrapper themedContext = new ContextThemeWrapper(getApplicationContext(), 16974597);

		// Cancelling the previous toast stops repeated Next taps from queuing several copies of
		// the same message.
		if (mToast != null) {
			mToast.cancel();
		}
		mToast = Toast.makeText(themedContext,
				R.string.phone_mode_settings_error_msg, Toast.LENGTH_SHORT);
		mToast.show();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Fired when the user presses the back key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back under a non-Korean locale returns true, which consumes the key. Under Korean it
		// opens the previous screen, finishes, and then still falls through to the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(!getApplicationContext().getResources().getConfiguration().locale.equals(Locale.KOREA)){
				return true;
			}else{
				launchActivity(mSetupwizardManager.getPrevious(getComponentName()));
				finish();				
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}

	
	private void launchActivity(ComponentName cn) {
		Intent intent = new Intent();
		intent.setComponent(cn);
		startActivity(intent);
	}
	
	/**
	 * Stores the phone mode value of the selected list item.
	 * 
	 * @param position position
	 */
	private void updatePhoneModeSettings(int position){
		// Maps row position to mode value one-to-one; any other position leaves the current value
		// unchanged.
		switch(position){
			case 0: mPhoneModeValue = 0;
				break;
			case 1: mPhoneModeValue = 1;
				break;
		}
	}

	private class PhoneModeListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context mContext;

		public PhoneModeListAdapter(Context aContext) {
			mContext = aContext;
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {

			// The row count comes only from the title array, so the other arrays must be at least
			// that long.
			return mTitleEntries.length;
		}

		public Object getItem(int position) {
			return mTitleEntries[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call instead of reusing convertView; convertView
			// is only used as-is if there is no inflater.
			if (mInflater != null) {
				convertView = mInflater.inflate(R.layout.pmode_simple_list_item_single_choice,
						parent, false);				
			}

		    TextView title = convertView.findViewById(R.id.title);		    
		    title.setText(mTitleEntries[position]);
		    
		    TextView summary = convertView.findViewById(R.id.summary);
		    summary.setText(mSummaryEntries[position]);
		    
		    TextView extrasummary = convertView.findViewById(R.id.extra_summary);
		    extrasummary.setText(mExtraSummaryEntries[position]);
		    
		    ImageView preview = convertView.findViewById(R.id.imageview);
		    preview.setImageDrawable(mPreviewEntries[position]);		    

		    // Under the Korean locale, part of the summary text is tinted with a fixed ARGB color
		    // at hard-coded character ranges: 26 to 39 on row 0 and 26 to 31 on row 1. Both rows
		    // tint the summary view, not the extra summary.
		    if(mContext.getResources().getConfiguration().locale.equals(Locale.KOREA)){
		    	if(position == 0){
		    		Spannable summarySpan = (Spannable)summary.getText();
		    		summarySpan.setSpan(new ForegroundColorSpan(0xFF009C31), 26, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    	}else if(position == 1){
		    		Spannable extrasummarySpan = (Spannable)summary.getText();
		    		extrasummarySpan.setSpan(new ForegroundColorSpan(0xFF009C31), 26, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    	}
		    }
			
			return convertView;
		}
	}

}
