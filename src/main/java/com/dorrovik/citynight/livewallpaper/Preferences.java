/*
 * Wraps one private SharedPreferences file with typed getters and setters, one key per setting,
 * and each setter commits synchronously. Getters return a fixed default when a key is absent:
 * false for the rate and setting flags, true for ad enable, 0 for counts, speed and background,
 * and 1 for the app counter. The two increment methods read through their getter and write back
 * one more.
 */
package com.dorrovik.citynight.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Preferences {

	SharedPreferences mysticMatrixPref;
	String MASTER_NAME = "mysticmatrix_master";
	String RATE_THIS_APP_PREF = "rateThisAppPref";
	String RATE_THIS_APP_COUNT = "rateThisAppCount";
	String Speed_controler = "speedcont";
	String Chose_Background = "chose_back_str";
	String Density_controler = "densitycont";
	String COUNT_THIS_APP_PREF = "countThisAppPref";
	/**
	 * Stored data is found by this string, not by the field name, so changing the string loses
	 * saved values.
	 */
	String REVIW_THIS_APP_PREF = "vibrateThisAppPref";
	String fingerButton = "toast activity";

	String _removeAdds = "isAddRemove";
	String CountNumber = "countnumber";

	public Preferences(Context contextX) {
		mysticMatrixPref = contextX.getSharedPreferences(MASTER_NAME,
				Context.MODE_PRIVATE);

	}

	void setRateThisAppPref(boolean value) {
		Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(RATE_THIS_APP_PREF, value);
		prefEditor.commit();
	}

	boolean getRateThisAppPref() {
		return mysticMatrixPref.getBoolean(RATE_THIS_APP_PREF, false);

	}

	void setRateAppCount(int counter) {
		Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(RATE_THIS_APP_COUNT, counter);
		prefEditor.commit();
	}

	int getRateThisAppCount() {
		return mysticMatrixPref.getInt(RATE_THIS_APP_COUNT, 0);
	}

	/**
	 * With nothing stored, the getter's default of 1 makes the first call store 2, then 3 and so
	 * on.
	 */
	void setCounterThisApp() {
		Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(COUNT_THIS_APP_PREF, getCounterThisApp() + 1);
		prefEditor.commit();
	}

	int getCounterThisApp() {
		return mysticMatrixPref.getInt(COUNT_THIS_APP_PREF, 1);
	}

	boolean getSettingPref() {
		return mysticMatrixPref.getBoolean(fingerButton, false);
	}

	/**
	 * Only ever writes true; no method here clears it.
	 */
	void setSettingPref() {
		Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(fingerButton, true);
		prefEditor.commit();
	}

	
	public void setSpeed_controler(float summ) {
		Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putFloat(Speed_controler, summ);
		prefEditor.commit();
	}

	/**
	 * Returns 0 until a speed has been stored.
	 */
	public float getSpeed_controler() {
		return mysticMatrixPref.getFloat(Speed_controler, 0);
	}

	void setadEnable(boolean useradd) {
		Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(_removeAdds, useradd);
		prefEditor.commit();
	}

	boolean getaddEnable() {
		return mysticMatrixPref.getBoolean(_removeAdds, true);
	}
	
	public int getAppCount() {
		return mysticMatrixPref.getInt(CountNumber, 0);
	}

	/**
	 * Starts from the default 0, so the first call stores 1.
	 */
	public void setAppCount() {
		Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(CountNumber, getAppCount()+1);
		prefEditor.commit();
	}

	/**
	 * Returns 0 until something is saved, which is the first gallery image.
	 */
	public int getChose_Background() {
		return mysticMatrixPref.getInt(Chose_Background, 0);

	}

	public void setChose_Background(int chose_Background) {
		Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(Chose_Background, chose_Background);
		prefEditor.commit();
	}

}
