/*
 * Holds a response, mapped by fastjson, with two lists of eCPM records: one keyed by ad type, the
 * other by platform and code id. Both record types sort by their key fields first. Within each
 * key, the newest execTime comes first, so after sorting, each group's latest record sits at the
 * head of the group.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdEcpmResponse {
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

    @JSONField(name = "adIdEcpmList")
    public List<AdEcpm> adEcpmList;

    public static class SeriesEcpm implements Comparable<SeriesEcpm> {
        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(SeriesEcpm o) {
            if (this == o) {
                return 0;
            }
            // Ad types sort in ascending order, so adType 1 comes before adType 2 whatever their
            // execTime.
            if (this.adType != o.adType) {
                return Integer.compare(this.adType, o.adType);
            }

            // The arguments are swapped on purpose so that a larger execTime sorts first: 200
            // comes before 100.
            return Long.compare(o.execTime, this.execTime);
        }
    }

    public static class AdEcpm implements Comparable<AdEcpm> {
        @JSONField(name = "adPlatform")
        public String adPlatform;

        @JSONField(name = "codeId")
        public String codeId;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(AdEcpm o) {
            if (this == o) {
                return 0;
            }
            // The receiver's adPlatform and codeId must be non-null, or equals throws
            // NullPointerException. Both fields compare lexicographically, platform first and then
            // code id.
            if (!adPlatform.equals(o.adPlatform)) {
                return adPlatform.compareTo(o.adPlatform);
            }
            if (!codeId.equals(o.codeId)) {
                return codeId.compareTo(o.codeId);
            }

            // Same reversed order as SeriesEcpm, so the newest record for a platform and code id
            // comes first.
            return Long.compare(o.execTime, this.execTime);
        }
    }
}
