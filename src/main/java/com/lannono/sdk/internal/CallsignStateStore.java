/*
 * Keeps the SDK's current state in memory, starting at INITIALIZATION_REQUIRED, and writes each
 * change made through setState to SharedPreferences under STATE_KEY while reporting it as event
 * 1050. The public preferences and eventReporter fields must be assigned before setState runs, and
 * both preference getters hand back the same object.
 */
package com.lannono.sdk.internal;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lannono.util.Assertions;

public class CallsignStateStore implements SdkStateHolder {
	static final boolean assertionsOff;
	public static final com.lannono.sdk.CallsignSdkState DEFAULT_STATE;
	public SharedPreferences preferences;
	public EventReporter eventReporter;
	@NonNull
	public com.lannono.sdk.CallsignSdkState state;
	@NonNull
	public final String storeName;
	
	public CallsignStateStore(int i) {
		this.state = DEFAULT_STATE;
		
		// A non-zero index gets its own store name, so 2 gives ch2_callsign_state, while 0 keeps
		// the plain callsign_state.
		if (i != 0)
			this.storeName = String.format("ch%s_callsign_state", i);
		else
			this.storeName = "callsign_state";
	}
	
	public final void setState(@NonNull com.lannono.sdk.CallsignSdkState callsignsdkstate) {
		Assertions.assertNotNull(this.preferences);
		this.state = callsignsdkstate;
		this.preferences.edit().putString("STATE_KEY", this.state.toString()).apply();
		this.eventReporter.report(new ErrorEvent(1050, (new StringBuilder()).append("SDK state updated to ").append(callsignsdkstate).toString()));
	}
	
	@Override
	public SharedPreferences getConfiguration() {
		return this.preferences;
	}
	
	@Override
	public SharedPreferences getInitialization() {
		return this.preferences;
	}
	
	@Override
	public com.lannono.sdk.CallsignSdkState getState() {
		return this.state;
	}
	
	static {
		assertionsOff = true;
		DEFAULT_STATE = com.lannono.sdk.CallsignSdkState.INITIALIZATION_REQUIRED;
	}
}
