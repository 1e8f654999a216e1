package shell.strings.runtime.support.codec.internal;

import java.nio.charset.StandardCharsets;

// Stand-in for the string shell's decoder: decodes nothing.
public final class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
