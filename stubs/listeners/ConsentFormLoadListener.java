package listeners;

import consent.ConsentFormController;

/** Stand-in for the consent SDK's form load listener. */
public interface ConsentFormLoadListener {

    void onConsentFormLoaded(ConsentFormController consentForm);
}
