/*
 * Declares checks on whether an ad slot is ready or cached, whether a record has expired, and a
 * call to record an impression.
 */
package unnamed;

public interface AdRequestHandler {

    boolean checkSlotReady(String posId, AdSlotConfig config);

    void recordImpression(AdRecord record);

    boolean checkSlotCached(String posId, AdSlotConfig config);

    boolean isRecordExpired(AdRecord record);
}
