package collections;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {

    public static <T> List<T> I(T[] array) {
        return Arrays.asList(array);
    }
}
