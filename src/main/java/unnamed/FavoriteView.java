/*
 * View callback for showing favorite state and the favorite count.
 */
package unnamed;

public interface FavoriteView {
    //--------------------------------添加收藏-----------------------------------
    void setFavorite(boolean isFavorite);

    void setFavoriteNum(int num);

}
