package consent;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the consent SDK's form view: a plain placeholder with a word and a control to
 * consent. Consenting stores status 3 ("obtained") and closes the form.
 */
public final class FormView extends LinearLayout {

    public final FormClient client = new FormClient(this);
    public final Handler handler = Threads.mainHandler;
    public final ConsentState consent;

    public FormView(Context context, ConsentState consent) {
        super(context);
        this.consent = consent;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        setVisibility(INVISIBLE);
        TextView text = new TextView(context);
        text.setText("This game shows ads. Do you consent?");
        addView(text);
        Button button = new Button(context);
        button.setText("Consent");
        button.setOnClickListener(view -> {
            consent.store.preferences.edit().putInt("consent_status", 3).apply();
            client.controller.dismiss();
        });
        addView(button);
    }

    public void sendEvent(String name, String args) {
        Log.d("Consent", name + " " + args);
    }
}
