package androidx.activity.result;

import s2.m0_2;

/** Stand-in for the consent SDK's form view factory: gives a new form view from the form builder. */
public final class b_2 extends m0_2 {

    public final m0_2 formBuilder;

    public b_2(int kind, m0_2 contextProvider, m0_2 formBuilder) {
        this.formBuilder = formBuilder;
    }

    @Override
    public Object a() {
        return formBuilder.a();
    }
}
