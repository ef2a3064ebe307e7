package app.contract.details;

import java.util.List;

/**
 * Exposes a snapshot's items, tags and steps lists plus one timestamp.
 */
public interface SnapshotSource {

    List getItems();

    long getTimestamp();

    List getTags();

    List getSteps();
}
