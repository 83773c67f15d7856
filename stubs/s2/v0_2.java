package s2;

import android.app.Activity;

import app.normedex.ui.ConsentFormPresenter;

import consent.Threads;

import j3.a_2;

/**
 * Stand-in for the consent SDK's consent information update, answering as a consent server does
 * for a user who has not consented yet: status 2 ("required") while no consent is stored, and the
 * stored status after that. A form config is given only when a form is needed.
 */
public final class v0_2 implements Runnable {

    public final c_2 component;
    public final ConsentFormPresenter successListener;

    public v0_2(c_2 component, Activity activity, a_2 requestParameters, ConsentFormPresenter successListener,
            a_2 failureListener) {
        this.component = component;
        this.successListener = successListener;
    }

    @Override
    public void run() {
        int status = component.preferences.getInt("consent_status", 2);
        component.preferences.edit().putInt("consent_status", status).apply();
        ((l_2) component.e.a()).b.set(status == 2 ? new m_2() : null);
        Threads.mainHandler.post(successListener::onConsentInfoUpdateSuccess);
    }
}
