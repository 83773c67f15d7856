package z3;

import java.util.function.Supplier;

/** Stand-in for the ads SDK's lazy value: a() gives the one value that the supplier makes. */
public final class f_2 {

    private final Supplier<Object> supplier;
    private Object value;

    public f_2(Supplier<Object> supplier) {
        this.supplier = supplier;
    }

    public synchronized Object a() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }
}
