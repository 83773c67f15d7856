package s2;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the consent SDK's form loader: the form factory, and the form config when a form is needed. */
public final class l_2 {

    public final m0_2 a;
    public final AtomicReference<m_2> b = new AtomicReference<>();

    public l_2(m0_2 formFactory) {
        this.a = formFactory;
    }
}
