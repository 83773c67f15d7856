/*
 * Checks consent and the banner through a launched WolfAndSheep: a consent dialog at first launch
 * and never after, the presenter refusing to show a form twice, and the banner and its failure
 * log.
 */
package com.lanrevo.android.wolfandsheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.normedex.ui.AdCallbackAdapter;
import app.normedex.ui.ConsentFormPresenter;

import consent.ConsentFormController;
import consent.FormView;

import loading.AdLoadError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndBannerTest {

    private static boolean logged(String message) {
        // Matches by prefix across every tag, so messages with appended detail still count.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith(message));
    }

    @Test
    public void consentDialogAtFirstLaunchOnly() {
        WolfAndSheep game = WolfAndSheepTest.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        FormView form = (FormView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) form).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(3, game.consentInformation.store.preferences.getInt("consent_status", 0));
        // A second launch reads the stored status: it builds no dialog and logs that no form can
        // be built.
        WolfAndSheepTest.launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(logged("No available form can be built."));
    }

    @Test
    public void presenterShowsAFormOnceAndOnlyWhenRequired() {
        WolfAndSheep game = WolfAndSheepTest.launch();
        ConsentFormController form = ((FormView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).client.controller;
        ConsentFormPresenter presenter = new ConsentFormPresenter(game);
        // Handing over the controller already shown logs the single-show rule. Idling the looper
        // then shows a different dialog.
        presenter.onConsentFormLoaded(form);
        assertTrue(logged("ConsentForm#show can only be invoked once."));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reloaded = ShadowDialog.getLatestDialog();
        assertFalse(reloaded == form.dialog);
        // With consent_status 1 stored, a fresh controller shows nothing new.
        game.consentInformation.store.preferences.edit().putInt("consent_status", 1).commit();
        presenter.onConsentFormLoaded(new ConsentFormController(form.application, new FormView(game, game.consentInformation)));
        assertSame(reloaded, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerLoadsAtLaunch() {
        WolfAndSheep game = WolfAndSheepTest.launch();
        FrameLayout container = game.findViewById(R.id.ad_view_container);
        // The first child of the ad container; the test reads the values held in its field b.
        y2.b_2 adView = (y2.b_2) container.getChildAt(0);
        assertEquals(360, adView.b.size.width);
        assertEquals(56, adView.b.size.height);
        assertNotNull(adView.b.adEventCallback);
        assertEquals(1, adView.getChildCount());
    }

    @Test
    public void bannerFailureIsLogged() {
        // The failure goes to the game's own tag at error level, with the AdLoadError text
        // appended.
        new AdCallbackAdapter(0).onAdFailedToLoad(new AdLoadError(1, "no fill"));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Wolf and Sheep").get(0).type);
        assertTrue(logged("Banner ad failed to load: AdLoadError(code=1, message=no fill)"));
    }
}
