/*
 * Selection listener that does nothing in either callback; it only satisfies AdapterView's
 * listener interface, and the stored activity is not used here.
 */
package com.evberex.wine.activity;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener {

	 final MainActivity activity;

     EmptyItemSelectedListener(MainActivity activity) {
         this.activity = activity;
     }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
