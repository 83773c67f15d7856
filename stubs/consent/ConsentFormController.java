package consent;

import android.app.Application;
import android.app.Dialog;

import app.normedex.ui.ConsentDismissHandler;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the consent SDK's loaded form: its view and the state of its one show. */
public final class ConsentFormController {

    public final Application application;
    public final FormView formView;
    public final FormClient activityHolder;
    public final AtomicBoolean showCalled = new AtomicBoolean();
    public boolean privacyOptionsLoading;
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final AtomicReference<ConsentDismissHandler> dismissListener = new AtomicReference<>();
    public Dialog dialog;

    public ConsentFormController(Application application, FormView formView) {
        this.application = application;
        this.formView = formView;
        this.activityHolder = formView.client;
        formView.client.controller = this;
    }

    /** Closes the shown form and tells the dismiss listener. */
    public void dismiss() {
        dialog.dismiss();
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks.getAndSet(null));
        ConsentDismissHandler listener = dismissListener.getAndSet(null);
        if (listener != null) {
            listener.onConsentDismissed();
        }
    }
}
