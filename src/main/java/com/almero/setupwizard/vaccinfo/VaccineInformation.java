/*
 * Setup wizard step that either returns to the previous step or hands off to an external license
 * activity. The shared SetupwizardManager decides which step comes before this one and whether
 * this is the first step. The license activity is started for a result. If it cannot be found, or
 * it returns any result code but 35208, the manager disables the package and the home screen is
 * opened.
 */
package com.almero.setupwizard.vaccinfo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.almero.setupwizard.R;
import com.almero.setupwizard.manager.SetupwizardManager;

public final class VaccineInformation extends Activity implements View.OnClickListener {
	static final String TAG = "VaccineInformation";
	
	static final boolean LOGD = false;
	private SetupwizardManager mSetupwizardManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_vaccinfo);
		
  	  	 Button buttonPrev = findViewById(R.id.btn_prev);
  	  	 Button buttonApply = findViewById(R.id.btn_apply);
  	  	 buttonPrev.setOnClickListener(this);
  	  	 buttonApply.setOnClickListener(this);
  	  	
    	 mSetupwizardManager = SetupwizardManager.getInstance(
    			 getApplicationContext());
    	 
         // With no earlier step, Prev is disabled, unfocusable and greyed out.
         if(mSetupwizardManager.firstActivity(getComponentName())) {
        	 buttonPrev.setEnabled(false);
             buttonPrev.setFocusable(false);
             buttonPrev.setTextColor(0xff6b6b6b);
         } 
	}

   @Override 
   public void onClick(View v) { 
   	Button btn =(Button)v; 
   	if(btn.getId()==R.id.btn_prev){
   		// The previous step is started before this one finishes, so the wizard never leaves an
   		// empty gap.
   		launchActivity(mSetupwizardManager.getPrevious(getComponentName()));
   		finish();
    } else if (btn.getId() == R.id.btn_apply) {
		try {
			Intent intent = new Intent();
			ComponentName comp = new ComponentName(
					"com.hauri.VrmaProLite",
					"com.hauri.VrmaProLite.License.LicenseActivity");
			intent.setComponent(comp);
			// 0x1511 is the request code that onActivityResult checks for.
			startActivityForResult(intent, 0x1511);
    	}catch( ActivityNotFoundException e) { 
    		// A missing license component is handled the same way as a rejected result.
    		disableThisApp();
    		startHome();
    		finish();
    	}
   	}
   } 	 

	/*
	 * KeyEvent
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back acts the same as the Prev button.
			launchActivity(mSetupwizardManager.getPrevious(getComponentName()));
			finish();
			break;

		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	private void launchActivity (ComponentName cn) {
		Intent intent = new Intent();
		
		intent.setComponent(cn);
		startActivity(intent);
	}

  private void disableThisApp() {
	  mSetupwizardManager.setDisablePackage();
   	}
  
  private void startHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN, null)
		.addCategory(Intent.CATEGORY_HOME)
		.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
		|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
  }

   @Override
   public void onDestroy() {
   	super.onDestroy();
   }
   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       		// Result 35208 does nothing here, so this screen stays open.
       		if(35208 != resultCode && requestCode == 0x1511){
 	       		disableThisApp();
 	       		startHome();
 	       		finish();
       		}

   }
	
}
