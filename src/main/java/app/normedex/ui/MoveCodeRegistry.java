package app.normedex.ui;

import java.util.HashSet;
import java.util.TreeSet;

/**
 * Holds sets of move codes and builds sorted keys from move parts.
 */
public abstract class MoveCodeRegistry {

    /**
     * The opening move codes, filled when the class is loaded.
     */
    public static final HashSet<String> openingCodes = new HashSet<>();

    /**
     * A second set of move codes.
     */
    public static final HashSet<String> secondaryCodes = new HashSet<>();

    /**
     * A {@link TreeSet} used internally by the {@link #buildSortedKey(String, String, String, String, String, boolean)}
     * method to sort and combine move parts automatically.
     */
    public static final TreeSet<String> sortedParts = new TreeSet<>();

    static {
        // Each code has the shape that buildSortedKey produces: a two-character leading part, four
        // sorted two-character parts and 'T'. For example, buildSortedKey("f6", "g7", "c5", "e7",
        // "d6", true) gives "f6c5d6e7g7T".
        openingCodes.add("f6c5d6e7g7T");
        openingCodes.add("e5c5d6e7f6T");
        openingCodes.add("e5c5d6f6g5T");
        openingCodes.add("f4c5d6e7g5T");
        openingCodes.add("c3b4d6e5g5T");
        openingCodes.add("d4c5d6e5g5T");
        openingCodes.add("c3c5d6e5g5T");
        openingCodes.add("c1b2d4e5g5T");
        openingCodes.add("c3b4d6e5e7T");
        openingCodes.add("c3b4d6e7f6T");
        openingCodes.add("d2c3e5f6g5T");
        openingCodes.add("e3b4c5e5f6T");
        openingCodes.add("d4c5d6e7g5T");
    }

    /**
     * Combines a leading code, four move parts and a flag into a single key.
     * The move parts are sorted alphabetically (duplicates collapse) and a 'T' or 'F'
     * is appended for the flag.
     *
     * @param code       The leading code of the key.
     * @param part1      The first move part.
     * @param part2      The second move part.
     * @param part3      The third move part.
     * @param part4      The fourth move part.
     * @param terminated The flag appended as 'T' or 'F'.
     * @return A single string made of the code, the sorted move parts and the flag.
     */
    public static String buildSortedKey(String code, String part1, String part2, String part3, String part4, boolean terminated) {
        // The set is shared across calls, so it is cleared first. Without this, parts from the
        // previous key would be kept.
        sortedParts.clear();
        // Equal parts collapse, so "c5", "d6", "d6" and "e7" give "c5d6e7" and the key is shorter.
        // A null part throws NullPointerException under natural ordering.
        sortedParts.add(part1);
        sortedParts.add(part2);
        sortedParts.add(part3);
        sortedParts.add(part4);

        StringBuilder keyBuilder = new StringBuilder(code);

        // Append the parts from the sorted TreeSet to the builder.
        for (String part : sortedParts) {
            keyBuilder.append(part);
        }

        // Append the flag ('T' or 'F')
        keyBuilder.append(terminated
                ? 'T'
                : 'F');

        return keyBuilder.toString();
    }


}
