package g2;

import android.app.Application;
import android.content.Context;

import consent.ConsentState;
import consent.FormView;

import s2.k_2;
import s2.m0_2;

/**
 * Stand-in for the consent SDK's form providers. Kind 3 (application, loader, context, consent,
 * config, form view factory) gives the form; kind 4 (application, context, executor, handler
 * factory, form, consent) gives a form view.
 */
public final class g_2 extends m0_2 {

    public final Object[] providers;
    public final int kind;

    public g_2(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, int kind) {
        this.providers = new Object[] {p0, p1, p2, p3, p4, p5};
        this.kind = kind;
    }

    @Override
    public Object a() {
        if (kind == 3) {
            return new k_2((Application) ((m0_2) providers[0]).a(), (m0_2) providers[5]);
        }
        return new FormView((Context) ((m0_2) providers[1]).a(), (ConsentState) ((m0_2) providers[5]).a());
    }
}
