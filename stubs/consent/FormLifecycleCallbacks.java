package consent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for the consent SDK's lifecycle callbacks: the form closes with the activity it shows over. */
public final class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final ConsentFormController consentForm;
    public final Activity activity;

    public FormLifecycleCallbacks(ConsentFormController consentForm, Activity activity) {
        this.consentForm = consentForm;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            consentForm.dialog.dismiss();
            consentForm.application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
