package collections;

import java.util.*;

public final class ArrayUtils {

    public static <T> List<T> I(T[] array) {
        return Arrays.asList(array);
    }
}
