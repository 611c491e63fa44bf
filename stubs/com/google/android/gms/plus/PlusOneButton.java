package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

/** Stand-in for the Google +1 button: a plain "+1" button that keeps the address it is given. */
public class PlusOneButton extends Button {

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
	}

	public void initialize(PlusClient client, String url, int requestCode) {
		// Ignores the client, which Google's button uses for its +1 action.
		setTag(url);
		Log.i("PlusOneButton", "initialised with " + url + ", request code " + requestCode);
	}
}
