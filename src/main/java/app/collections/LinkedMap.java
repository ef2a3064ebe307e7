/*
 * Doubly linked list of key-value nodes with head and tail pointers and a size count, iterated
 * from head to tail. Each iterator it hands out is registered in a weak map. remove notifies each
 * iterator still registered about the node before unlinking it. Entries leave the weak map once an
 * iterator is no longer strongly referenced.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedMap implements Iterable {
 public final WeakHashMap iterators = new WeakHashMap();
 public Node head;
 public Node tail;
 public int size = 0;

 public Node find(Object obj) {
  // Linear scan from the head that compares each key with equals, returning the first match or
  // null.
  for (Node node = this.head; node != null; node = node.next) {
   if (node.key.equals(obj)) {
    return node;
   }
  }
  return null;
 }

 public Object remove(Object obj) {
  Node node = find(obj);
  if (node == null) {
   return null;
  }
  this.size--;
  WeakHashMap weakhashmap = this.iterators;
  if (!weakhashmap.isEmpty()) {
   for (RemovalListener listener : (Set<RemovalListener>) weakhashmap.keySet()) {
    // Listeners are notified before the links change, while the node still points at its
    // neighbours.
    listener.onRemove(node);
   }
  }
  Node node2 = node.previous;
  if (node2 != null) {
   node2.next = node.next;
  } else {
   this.head = node.next;
  }
  Node node3 = node.next;
  if (node3 != null) {
   node3.previous = node2;
  } else {
   this.tail = node2;
  }
  // Clearing both links fully detaches the removed node from the list.
  node.next = null;
  node.previous = null;
  return node.value;
 }

 @Override
 public final boolean equals(Object obj) {
  if (obj == this) {
   return true;
  }
  if (!(obj instanceof LinkedMap)) {
   return false;
  }
  LinkedMap linkedmap = (LinkedMap) obj;
  if (this.size != linkedmap.size) {
   return false;
  }
  ForwardIterator first = (ForwardIterator) iterator();
  ForwardIterator second = (ForwardIterator) linkedmap.iterator();
  while (first.hasNext() && second.hasNext()) {
   Map.Entry entry = (Map.Entry) first.next();
   Object next = second.next();
   // Entries are compared in order, so two maps holding the same entries in different orders are
   // not equal.
   if ((entry != null || next == null) && (entry == null || entry.equals(next))) {
   } else {
    return false;
   }
  }
  return (first.hasNext() || second.hasNext()) ? false : true;
 }

 @Override
 public final int hashCode() {
  ForwardIterator iterator = (ForwardIterator) iterator();
  int i = 0;
  while (iterator.hasNext()) {
   // Sum of the entry hashes, so the result does not depend on order even though equals does.
   i += ((Map.Entry) iterator.next()).hashCode();
  }
  return i;
 }

 @Override
 public final Iterator iterator() {
  ForwardIterator iterator = new ForwardIterator(this.head, this.tail, 0);
  // Every call registers its iterator, including the ones made by equals, hashCode and toString.
  this.iterators.put(iterator, Boolean.FALSE);
  return iterator;
 }

 @Override
 public final String toString() {
  StringBuilder sb = new StringBuilder("[");
  ForwardIterator iterator = (ForwardIterator) iterator();
  while (iterator.hasNext()) {
   sb.append(((Map.Entry) iterator.next()).toString());
   if (iterator.hasNext()) {
    sb.append(", ");
   }
  }
  sb.append("]");
  return sb.toString();
 }
}
