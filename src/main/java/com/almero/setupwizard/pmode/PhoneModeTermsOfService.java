/*
 * Shows two terms-of-service texts after the user chooses phone mode 1. Navigation uses fixed
 * component names instead of the setup wizard manager. Previous and back return to the phone mode
 * list, and Next opens the vaccine information screen.
 */
package com.almero.setupwizard.pmode;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.almero.setupwizard.R;
import com.almero.setupwizard.manager.SetupwizardManager;

public class PhoneModeTermsOfService extends Activity implements View.OnClickListener {

	private TextView mSummary1;
	private TextView mSummary2;
	private ListView mPhoneModeList;
	private SetupwizardManager mSetupwizardManager;
	
	private final String PERSIST_PHONE20_MODE = "persist.launcher2.phone20_mode";
	
	private int mPhoneModeValue = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_pmode_service);

		mSummary1 = findViewById(R.id.phone_mode_summary_1);
		// Newlines in the string resource become <br> tags because Html.fromHtml treats raw
		// newlines as ordinary whitespace, so the line breaks would otherwise be lost.
		mSummary1.setText(Html.fromHtml(getResources().getString(R.string.skt_service_term_total_1).replace("\n", "<br>")));
		
		mSummary2 = findViewById(R.id.phone_mode_summary_2);
		mSummary2.setText(Html.fromHtml(getResources().getString(R.string.skt_service_term_total_2).replace("\n", "<br>")));

		findViewById(R.id.btn_priv).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);

        mSetupwizardManager = SetupwizardManager.getInstance(getApplicationContext());
	}

	public void onClick(View view) {
		Button btn = (Button) view;
		// Previous always returns to the phone mode list, since this screen is reached only from
		// there and is outside the manager's order.
		if (btn.getId() == R.id.btn_priv) {
			launchActivity(new ComponentName(
					"com.almero.setupwizard",
					"com.almero.setupwizard.pmode.PhoneModeSettings"));
			finish();			        	
		} else if (btn.getId() == R.id.btn_next) {
			// Next goes straight to a fixed screen and does not ask the manager for the next one.
			launchActivity(new ComponentName(
					"com.almero.setupwizard",
					"com.almero.setupwizard.vaccinfo.VaccineInformation"));      	
			finish();
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back behaves like Previous, and afterwards the event still goes on to the default
			// handling.
			launchActivity(new ComponentName(
					"com.almero.setupwizard",
					"com.almero.setupwizard.pmode.PhoneModeSettings"));
			finish();
		      
		}
		return super.onKeyDown(keyCode, event);
	}

	private void launchActivity(ComponentName cn) {
		Intent intent = new Intent();
		intent.setComponent(cn);
		startActivity(intent);
	}

}
