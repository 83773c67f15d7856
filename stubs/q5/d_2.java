package q5;

import java.util.Collections;
import java.util.List;

/** Stand-in for a Kotlin collections helper: a one-item list. */
public final class d_2 {

    public static List<Object> s(Object item) {
        return Collections.singletonList(item);
    }
}
