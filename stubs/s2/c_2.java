package s2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import consent.ConsentState;

import l5.d_2;

/** Stand-in for the consent SDK's component: one for each application, with its stored consent. */
public final class c_2 {

    private static c_2 instance;

    public final SharedPreferences preferences;
    /** The application. */
    public final d_2 b;
    /** The consent state, and the executor that the update runs on. */
    public final d_2 c;
    /** The form loader, in d and in e. */
    public final m0_2 d;
    public final m0_2 e;
    /** The executor. */
    public final m0_2 f;
    /** The consent state. */
    public final m0_2 g;
    public final f_2 h = new f_2();

    private c_2(Application application) {
        preferences = application.getSharedPreferences("consent", Context.MODE_PRIVATE);
        b = new d_2(0, application);
        c = new d_2(0, new ConsentState(this));
        d = new d_2(0, new l_2(new d_2(0, new b_2(this))));
        e = d;
        f = c;
        g = c;
    }

    public static synchronized c_2 c(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.b.a() != application) {
            instance = new c_2((Application) application);
        }
        return instance;
    }
}
