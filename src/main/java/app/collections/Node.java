/*
 * Immutable key-value entry of a LinkedMap that also carries next and previous links. Equality and
 * hashing use both the key and the value, and setValue always throws.
 */
package app.collections;

import java.util.Map;

public final class Node implements Map.Entry {
 public final Object key;
 public final Object value;
 public Node next;
 public Node previous;

 public Node(Object key, Object value) {
  this.key = key;
  this.value = value;
 }

 @Override
 public final boolean equals(Object obj) {
  if (obj == this) {
   return true;
  }
  if (!(obj instanceof Node)) {
   return false;
  }
  Node node = (Node) obj;
  return key.equals(node.key) && value.equals(node.value);
 }

 @Override
 public final Object getKey() {
  return key;
 }

 @Override
 public final Object getValue() {
  return value;
 }

 @Override
 public final int hashCode() {
  int hashCode = key.hashCode();
  // For example, a key hash of 5 and a value hash of 3 give 5 XOR 3 = 6.
  return value.hashCode() ^ hashCode;
 }

 @Override
 public final Object setValue(Object obj) {
  throw new UnsupportedOperationException("An entry modification is not supported");
 }

 @Override
 public final String toString() {
  return key + "=" + value;
 }
}
