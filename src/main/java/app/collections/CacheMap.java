/*
 * LinkedMap variant that finds nodes with a HashMap lookup instead of a list scan; remove clears
 * both the list and the hash index.
 */
package app.collections;

import java.util.HashMap;

public final class CacheMap extends LinkedMap {
 public final HashMap map = new HashMap();

 @Override
 public final Node find(Object obj) {
  return (Node) map.get(obj);
 }

 @Override
 public final Object remove(Object obj) {
  Object remove = super.remove(obj);
  map.remove(obj);
  return remove;
 }
}
