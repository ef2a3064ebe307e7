/*
 * Contract for a map-backed page store: clear it, take a snapshot map, or add a map's entries in
 * bulk.
 */
package storage2;

import java.util.Map;

public interface PageStore {

    void clear();

    Map snapshot();

    void putAll(Map map);
}
