package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for Google's +1 button: a plain button with the word "+1" that keeps the URL it is given. */
public class PlusOneButton extends Button {

	public String url = "";

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
	}

	public void initialize(String plusOneUrl, int activityRequestCode) {
		url = plusOneUrl;
	}
}
