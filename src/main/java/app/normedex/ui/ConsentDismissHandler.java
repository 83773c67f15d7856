/*
 * Runs when the consent form flow ends: under the consent state's lock it checks whether consent
 * information is loaded and, if so, reads the stored status, then always starts the ad SDK through
 * the activity.
 */
package app.normedex.ui;

import consent.ConsentState;

public final class ConsentDismissHandler {
    public final ConsentFormPresenter presenter;

    public ConsentDismissHandler(final ConsentFormPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onConsentDismissed() {
        ConsentState consentInformation = presenter.activity.consentInformation;
        boolean infoLoaded;
        synchronized (consentInformation.lock) {
            infoLoaded = consentInformation.infoLoaded;
        }
        if (infoLoaded) {
            consentInformation.store.preferences.getInt("consent_status", 0);
        }
        presenter.activity.initAdSdk();
    }
}
