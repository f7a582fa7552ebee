package unnamed;

/**
 * The reward a rewarded ad grants, as {@link AdListener2#onAdReward(AdReward)} hands it over.
 */
public class AdReward {
}
