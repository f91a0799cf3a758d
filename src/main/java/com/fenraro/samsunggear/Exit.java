package com.fenraro.samsunggear;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Asks whether to close the app: exit closes every screen, cancel goes back to Home.
 */
public class Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_exit);

		findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finishAffinity closes this dialog and every screen beneath it in the task, which
				// ends the tour.
				finishAffinity();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the dialog closes; Home is still underneath because opening Exit does not
				// finish it.
				finish();
			}
		});
	}
}
