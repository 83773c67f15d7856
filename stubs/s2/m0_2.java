package s2;

/** Stand-in for the consent SDK's provider: a() gives its value; b(provider) gives one value only. */
public abstract class m0_2 {

    public abstract Object a();

    public static m0_2 b(final m0_2 provider) {
        return new m0_2() {
            private Object value;

            @Override
            public synchronized Object a() {
                if (value == null) {
                    value = provider.a();
                }
                return value;
            }
        };
    }
}
