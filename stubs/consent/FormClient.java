package consent;

import android.app.Activity;

/** Stand-in for the consent SDK's form client: the view, its controller and the activity it shows over. */
public final class FormClient {

    public final FormView view;
    public ConsentFormController controller;
    public Activity activity;

    public FormClient(FormView view) {
        this.view = view;
    }
}
