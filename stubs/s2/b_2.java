package s2;

/** Stand-in for the consent SDK's form factory: it holds the component. */
public final class b_2 {

    public final c_2 a;

    public b_2(c_2 component) {
        this.a = component;
    }
}
