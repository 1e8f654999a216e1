package cn.beingyi.sckit.shell.stringencryptionv3;

// Stand-in for the string shell's native bridge: returns the data as given.
public final class NativeBridge {

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
