/*
 * Shows a single-choice list of five keyboard layouts, turns the tapped row into a keyboard type
 * code and preview image, and on Next broadcasts that code and moves to whichever step the shared
 * wizard manager names after this one. onCreate builds the list and wires the listeners.
 * onItemClick goes through update to change mKeyboardType and the preview. onClick sends the
 * broadcast before exit starts the next activity and finishes this one.
 */
package com.almero.setupwizard.ime;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.almero.setupwizard.R;
import com.almero.setupwizard.manager.SetupwizardManager;

/**
 * Setup wizard step for choosing the Korean keyboard type.
 */
public final class SkyIMESetup extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    static final boolean DEBUG = false;
    static final String TAG = SkyIMESetup.class.getSimpleName();

    /**
     * Action of the broadcast sent from onClick; the chosen code travels in its "keyboard_type"
     * extra.
     */
    private static final String ACTION_SETUP_KOREAN_KEYBOARD_TYPE =
            "com.almero.inputmethod.skyime.SETUP_KOREAN_KEYBOARD_TYPE";

    private View mRootView;

    /**
     * String code sent in the broadcast; update sets it to "0", "2", "5", "3" or "4" for rows 0 to
     * 4, and the constructor starts it at "0" to match row 0, which onCreate checks.
     */
    private String mKeyboardType;

    private ListView mKeyboardList;

    private ImageView mPreview;

    private boolean mIsFinished;

    private AudioManager mAudioManager = null;

    /**
     * Passed to playSoundEffect, where a negative volume makes AudioManager use its default effect
     * volume.
     */
    private final float FX_VOLUME = -1.0f;

    private SetupwizardManager mSetupwizardManager;

    public SkyIMESetup() {
        mKeyboardType = "0";    // 0 : VEGA
        mIsFinished = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSetupwizardManager = SetupwizardManager.getInstance(getApplicationContext());

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.main_ime, null);
        setContentView(mRootView);

        // Row order here must stay in step with the index cases in update, because the tapped
        // position, not the label, picks the code and preview.
        String[] list = {
                getResources().getString(R.string.keyboard_vega),
                getResources().getString(R.string.keyboard_qwerty),
                getResources().getString(R.string.keyboard_simple),
                getResources().getString(R.string.keyboard_chunjiin),
                getResources().getString(R.string.keyboard_naratgul)
        };

        mKeyboardList = mRootView.findViewById(R.id.keyboard_list);
        mKeyboardList.setOnItemClickListener(this);
        mKeyboardList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mKeyboardList.setItemsCanFocus(true);
        mKeyboardList.setDividerHeight(2);
        mKeyboardList.setVerticalScrollBarEnabled(false);
        
        // Consume move events so the list does not scroll
        mKeyboardList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Returning true swallows the drag, while returning false for down and up lets
                    // taps still reach the list and fire onItemClick.
                    return true;
                }
                
                return false;
            }
        });

        // set ime list
        mKeyboardList.setAdapter(new ArrayAdapter<String>(this,
                R.layout.simple_list_item_single_choice,
                list));
        // Row 0 is checked up front so the visible choice agrees with the initial code "0" even if
        // the user never taps a row.
        mKeyboardList.setSelection(0);
        mKeyboardList.setItemChecked(0, true);

        View btnCancel = findViewById(R.id.cancel_button);
        // With Cancel disabled and Back consumed in onKeyDown, Next is the only way to leave this
        // step.
        btnCancel.setEnabled(false);
        
        View btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        mPreview = findViewById(R.id.keyboard_preview);
        if(mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The broadcast goes out before exit() so the choice is delivered even though this
                // activity finishes right after.
                Intent intent = new Intent();
                intent.setAction(ACTION_SETUP_KOREAN_KEYBOARD_TYPE);
                intent.putExtra("keyboard_type", mKeyboardType);
                sendBroadcast(intent);

                exit();
                break;
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    // Starts the given component
    private void launchActivity(ComponentName cn) {
        Intent intent = new Intent();
        intent.setComponent(cn);
        startActivity(intent);
    }

    /**
     *   The Back key is consumed so this step cannot be left with it
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        switch (keyCode) {
        // Returning true here stops the default Back handling, which would otherwise finish the
        // activity without sending the choice.
        case KeyEvent.KEYCODE_BACK:
            consumed = true;
            break;
        default:
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     *   Starts the next setup wizard step and finishes this one
     */
    private void exit() {
        // The manager picks the next component from this activity's own name, and finish() then
        // removes this step from the back stack.
        launchActivity(mSetupwizardManager.getNext(getComponentName()));
        finish();
    }

    public void runEffect() {
        if (mAudioManager != null) {
            mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, FX_VOLUME);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        update(position);
    }

    /**
     * Maps a list position to a code and preview image; for example, tapping row 2 sets "5" and
     * preview_keypad_1_03, and any index outside 0 to 4 leaves both unchanged.
     */
    private void update(int index) {
        switch(index) {
            case 0 :    // VEGA
                mKeyboardType = "0";
                mPreview.setImageDrawable(getResources().getDrawable(R.drawable.preview_keypad_1_01));
                break;
            case 1 :    // QWERTY
                mKeyboardType = "2";
                mPreview.setImageDrawable(getResources().getDrawable(R.drawable.preview_keypad_1_02));
                break;
            case 2 :    // Simple
                mKeyboardType = "5";
                mPreview.setImageDrawable(getResources().getDrawable(R.drawable.preview_keypad_1_03));
                break;
            case 3 :    // Cheonjiin
                mKeyboardType = "3";
                mPreview.setImageDrawable(getResources().getDrawable(R.drawable.preview_keypad_1_04));
                break;
            case 4 :    // Naratgeul
                mKeyboardType = "4";
                mPreview.setImageDrawable(getResources().getDrawable(R.drawable.preview_keypad_1_05));
                break;
            default :
                break;
        };
    }
}
