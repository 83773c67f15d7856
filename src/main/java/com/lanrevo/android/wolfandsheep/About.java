/*
 * Shows the R.string.about text in one plain TextView as the whole screen, with no layout file and
 * no saved state.
 */
package com.lanrevo.android.wolfandsheep;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class About extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.about);
        setContentView(textView);
    }
}
