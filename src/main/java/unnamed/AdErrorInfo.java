package unnamed;

/**
 * What went wrong with an ad, as {@link AdErrorListener#onAdError(AdErrorInfo)} hands it over.
 */
public class AdErrorInfo {
}
