package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for a library's charset constants. */
public final class DefaultCharsets {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
