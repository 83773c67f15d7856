/*
 * Value type for an ad topic keyed by taxonomy version, model version and topic code; equals
 * compares all three fields.
 */
package app.topics;

import hashing.HashUtils;

public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Topic)) {
            return false;
        } else {
            Topic topic = (Topic)other;
            if (this.taxonomyVersion != topic.taxonomyVersion) {
                return false;
            } else if (this.modelVersion != topic.modelVersion) {
                return false;
            } else {
                return this.topicCode == topic.topicCode;
            }
        }
    }

    public final int hashCode() {
        // The taxonomy hash is multiplied by 31 and combined with modelVersion by
        // HashUtils.mixLong, then the topic code's hash is added. Equal topics therefore always
        // get equal hashes.
        int hash = HashUtils.mixLong(Long.hashCode(this.taxonomyVersion) * 31, this.modelVersion, 31);
        return Integer.hashCode(this.topicCode) + hash;
    }

    public final String toString() {
        return new StringBuilder("Topic { ").append("TaxonomyVersion=").append(this.taxonomyVersion).append(", ModelVersion=").append(this.modelVersion).append(", TopicCode=").append(this.topicCode).append(" }").toString();
    }
}
