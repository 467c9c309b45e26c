package collections;

import java.util.NoSuchElementException;

public final class ArrayUtils {

    /**
     * Returns the first element. An empty array throws NoSuchElementException.
     */
    public static final <T> T first(T[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[0];
    }
}
