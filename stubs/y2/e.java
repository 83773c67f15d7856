package y2;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/** Stand-in for the ads SDK's banner request: the ad unit id and the size. */
public final class e {

    public final String adUnitId;
    public final a_2 adSize;

    public e(String adUnitId, LinkedHashSet<?> keywords, LinkedHashMap<?, ?> extras, Bundle networkExtras,
            HashSet<?> categoryExclusions, HashSet<?> neighboringUrls, LinkedHashMap<?, ?> customTargeting,
            a_2 adSize, List<?> adSizes, boolean manualImpressions) {
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }
}
