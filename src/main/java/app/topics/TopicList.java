package app.topics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * A list of topics; two lists are equal when they hold the same topics in any order.
 */
public final class TopicList {
    public final ArrayList topics;

    /**
     * The list is held as passed, so later changes to the caller's list show through here.
     */
    public TopicList(ArrayList topics) {
        this.topics = topics;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TopicList)) {
            return false;
        } else {
            ArrayList ownTopics = this.topics;
            ArrayList otherTopics = ((TopicList)other).topics;
            // Size is checked before the sets are compared, so [a, a] and [a] are unequal even
            // though they hold the same topics.
            if (ownTopics.size() != otherTopics.size()) {
                return false;
            } else {
                Set ownSet = new HashSet(ownTopics);
                Set otherSet = new HashSet(otherTopics);
                return ownSet.equals(otherSet);
            }
        }
    }

    public final int hashCode() {
        // Hashes the topics as a set, so lists that are equal in another order hash equally.
        return Objects.hash(new HashSet(this.topics));
    }

    public final String toString() {
        return "Topics=" + this.topics;
    }
}
