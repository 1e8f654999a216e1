package cn.beingyi.sckit.shell.stringencryptionv3;

// Stand-in for the string shell's native bridge: decrypts nothing.
public final class NativeBridge {

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
