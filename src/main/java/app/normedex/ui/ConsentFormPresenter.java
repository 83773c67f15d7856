/*
 * Decides whether to show the loaded consent form, and shows it in a full-screen, non-cancellable
 * dialog on the main thread when the stored consent status is 2. Every failure path calls
 * ConsentDismissHandler, so the ad SDK starts whether or not the form appears. Showing the form
 * posts a client task, registers lifecycle callbacks with the application, and then attaches the
 * dialog and dismiss listener before sending the presented event.
 */
package app.normedex.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.lanrevo.android.wolfandsheep.WolfAndSheep;

import consent.ConsentError;
import consent.ConsentFormController;
import consent.ConsentState;
import consent.FormClient;
import consent.FormClientTask;
import consent.FormLifecycleCallbacks;
import consent.FormView;
import kotlin.jvm.internal.Intrinsics;
import listeners.ConsentFormLoadListener;

/**
 * Shows the loaded consent form in a full-screen dialog when consent is required.
 */
public final class ConsentFormPresenter implements ConsentFormLoadListener {

    public final WolfAndSheep activity;

    public ConsentFormPresenter(WolfAndSheep activity) {
        this.activity = activity;
    }

    /**
     * The consent information update succeeded, so the form is loaded next.
     */
    public void onConsentInfoUpdateSuccess() {
        // This starts the ad SDK directly; it does not load a form.
        activity.initAdSdk();
    }

    @Override
    public void onConsentFormLoaded(final ConsentFormController consentForm) {
        ConsentState consentInformation = activity.consentInformation;
        boolean infoLoaded;
        // infoLoaded is read under the state's lock. When it is false, the status counts as 0, so
        // no form is shown.
        synchronized (consentInformation.lock) {
            infoLoaded = consentInformation.infoLoaded;
        }
        // A stored consent status of 2 means consent is required.
        if ((!infoLoaded ? 0 : consentInformation.store.preferences.getInt("consent_status", 0)) == 2) {
            ConsentDismissHandler dismissHandler = new ConsentDismissHandler(this);
            // Off the main thread nothing is shown, and the call ends in Intrinsics.throwIllegalState.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // compareAndSet lets only the first caller show this form. A repeat builds an
                // error and still runs the dismiss path so ads start.
                if (!consentForm.showCalled.compareAndSet(false, true)) {
                    new ConsentError(!consentForm.privacyOptionsLoading
                            ? "ConsentForm#show can only be invoked once."
                            : "Privacy options form is being loading. Please try again later.", 3).toFormError();
                    dismissHandler.onConsentDismissed();
                    return;
                }

                FormView dialogContentView = consentForm.formView;
                FormClient client = dialogContentView.client;
                FormClientTask clientTask = new FormClientTask(client, 0);
                // The client task is posted to the form view's handler, so it runs on that
                // handler's thread rather than inline.
                dialogContentView.handler.post(clientTask);
                // The callbacks are registered with the application and also kept in
                // lifecycleCallbacks; the activity holder points at this activity.
                FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(consentForm, activity);
                consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                consentForm.lifecycleCallbacks.set(lifecycleCallbacks);
                consentForm.activityHolder.activity = activity;

                Dialog dialog =
                        new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.formView);
                // The Dialog should not be cancellable when pressing outside of it or pressing
                // back.
                dialog.setCancelable(false);
                Window dialogWindow = dialog.getWindow();
                // Without a window the dialog cannot be sized, so the error path runs instead.
                if (dialogWindow == null) {
                    new ConsentError("Activity with null windows is passed in.", 3).toFormError();
                    dismissHandler.onConsentDismissed();
                    return;
                }

                dialogWindow.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                        android.view.WindowManager.LayoutParams.MATCH_PARENT);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogWindow.setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

                // From API 30 the window stops fitting system windows. Older versions add the
                // layout flags to the decor view's existing ones with OR, so earlier flags are
                // kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dialogWindow.setDecorFitsSystemWindows(false);
                } else {
                    View decorView = dialogWindow.getDecorView();
                    int uiOptions =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
                }
                // The dismiss listener is set before show, so a dismissal right after showing
                // still reaches it.
                consentForm.dismissListener.set(dismissHandler);
                dialog.show();
                consentForm.dialog = dialog;
                consentForm.formView.sendEvent("UMP_messagePresented", "");
                return;
            }
            // Reached only when consent is required and the call is off the main thread.
            Intrinsics.throwIllegalState("Method must be call on main thread.");
        }
    }
}
