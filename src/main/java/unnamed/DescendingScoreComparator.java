/*
 * Sorts CacheEntry objects by their item's score from highest to lowest by swapping the arguments
 * to Double.compare, so a NaN score sorts first.
 */
package unnamed;

import java.util.Comparator;

/**
 * 降序分数比较器
 * 用于按照项目的评分（分数）从高到低排序
 */
public class DescendingScoreComparator implements Comparator<CacheEntry> {
    @Override
    public int compare(CacheEntry a1, CacheEntry a2) {
        // 提取两个项目的评分
        double score1 = a1.item.getScore();
        double score2 = a2.item.getScore();

        // 降序比较，使得评分高的排在前面
        return Double.compare(score2, score1);
    }
}
