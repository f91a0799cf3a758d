/*
 * Pauses a supplied MediaPlayer when the phone starts ringing and starts it again when the call
 * state returns to idle. The constructor and onReceive both register the same PhoneStateListener
 * with TelephonyManager for call-state events, and stopListening unregisters it with LISTEN_NONE.
 * setMediaPlayer swaps the player the listener controls, and a null player makes the listener
 * ignore every state change.
 */
package com.fenraro.samsunggear.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class Telephone extends BroadcastReceiver{

	private Intent mIntent;
	MediaPlayer mPlayer ;
	private Context mContext;
	
	public Telephone(Context context, MediaPlayer _mPlayer) {
		mPlayer = _mPlayer;
		mContext = context;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
        // Registration begins at construction, so callbacks can arrive at once and continue until
        // stopListening is called.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	public void setMediaPlayer(MediaPlayer _mPlayer){
		mPlayer = _mPlayer;
	}

	/**
	 * Stops listening to call state; the owner calls this when it is destroyed.
	 */
	public void stopListening(){
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}
	
    private final PhoneStateListener phoneStateListener = new PhoneStateListener(){
    	
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch(state){
                case TelephonyManager.CALL_STATE_IDLE:
                	// resume playback once the call is over
                	if( mPlayer != null && mPlayer.isPlaying() == false){
                		mPlayer.start();
            		}
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // Only a playing player is paused; the off-hook case below leaves the player
                    // untouched, so a call placed without ringing does not pause playback.
                    if( mPlayer != null && mPlayer.isPlaying()){
                    	mPlayer.pause();
            		}
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    int lengthOfNumber = incomingNumber.length();
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Replaces the stored context, so a later stopListening looks up TelephonyManager through
		// this receiver's context.
		mContext = context;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}  
}
