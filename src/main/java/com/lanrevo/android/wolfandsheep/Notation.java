/*
 * Builds the screen in code: a monospaced TextView, so the move list's fixed-width spacing stays
 * aligned, inside a ScrollView so long games can scroll.
 */
package com.lanrevo.android.wolfandsheep;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the move list that WolfAndSheep hands over in the "notation" extra.
 */
public class Notation extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setTypeface(Typeface.MONOSPACE);
        // A missing extra yields null, which leaves the view empty.
        textView.setText(getIntent().getStringExtra("notation"));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
