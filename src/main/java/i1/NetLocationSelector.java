/*
 * Picks one network fix from a model's candidate list in a single pass, skipping null entries.
 * When confidence and accuracy are both equal, the earlier candidate stays. The list itself must
 * not be null, since it is iterated directly.
 */
package i1;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

public final class NetLocationSelector {
    private NetLocationSelector() {
    }

    /** The candidate with the highest confidence; on a tie, the more accurate one. Null for none. */
    public static NetLocation select(List<NetLocation> locations) {
        NetLocation best = null;
        for (NetLocation candidate : locations) {
            if (candidate == null) {
                continue;
            }
            if (best == null || candidate.getConfidence() > best.getConfidence()
                    || (candidate.getConfidence() == best.getConfidence() && candidate.getAccuracy() < best.getAccuracy())) {
                best = candidate;
            }
        }
        return best;
    }
}
