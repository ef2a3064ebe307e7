/*
 * Creates and resets pooled objects whose shape is fixed by the final kind field. Kind 0 gives
 * 4096-byte arrays, 1 gives an ArrayHolder with an empty list, 2 gives 768-int arrays filled with
 * -1, and any other kind gives 2048-char arrays. create and reset switch on the same kind, so one
 * pool handles one shape.
 */
package app.pool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import arraypool.ArrayHolder;
import arraypool.ArrayPoolHolder;

public final class BufferPool extends AbstractPool {
    public final int kind;

    public BufferPool(int capacity, int kind) {
        super(capacity);
        this.kind = kind;
    }

    @Override
    public Object reset(Object value) {
        switch (kind) {
            case 1:
                ArrayHolder arrayHolder = (ArrayHolder) value;
                ArrayList items = arrayHolder.items;
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    int[] arr = (int[]) it.next();
                    // Each inner int array goes back to the shared ArrayPoolHolder pool before the
                    // list is cleared, so the holder is reused empty.
                    ArrayPoolHolder.pool.recycle(arr);
                }
                items.clear();
                return arrayHolder;

            case 2:
                int[] arr2 = (int[]) value;
                // Refilling with -1 makes a reused array match a freshly created one.
                Arrays.fill(arr2, 0, arr2.length, -1);
                return arr2;

            default:
                return value;
        }
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                return new byte[4096];

            case 1:
                ArrayHolder wrapper = new ArrayHolder();
                wrapper.items = new ArrayList();
                return wrapper;

            case 2:
                int[] arr = new int[768];
                for (int i = 0; i < 768; i++) {
                    arr[i] = -1;
                }
                return arr;

            default:
                return new char[2048];
        }
    }
}
