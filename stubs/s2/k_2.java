package s2;

import android.app.Application;

import consent.ConsentFormController;
import consent.FormView;
import consent.Threads;

import j3.a_2;

import listeners.ConsentFormLoadListener;

/** Stand-in for the consent SDK's form: builds a controller around a new form view and hands it on. */
public final class k_2 {

    public final Application application;
    public final m0_2 formViewFactory;

    public k_2(Application application, m0_2 formViewFactory) {
        this.application = application;
        this.formViewFactory = formViewFactory;
    }

    public void a(ConsentFormLoadListener listener, a_2 failureListener) {
        ConsentFormController consentForm = new ConsentFormController(application, (FormView) formViewFactory.a());
        Threads.mainHandler.post(() -> listener.onConsentFormLoaded(consentForm));
    }
}
