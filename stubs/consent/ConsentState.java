package consent;

import s2.c_2;

/** Stand-in for the consent SDK's consent information: whether it was requested, and its store. */
public final class ConsentState {

    public final Object lock = new Object();
    public boolean infoLoaded;
    public final c_2 store;

    public ConsentState(c_2 store) {
        this.store = store;
    }
}
