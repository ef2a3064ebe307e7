/*
 * Builds a table indexed by TokenEntity.EncryptionType ordinal that maps DEFAULT to 1, BIO_ONLY to
 * 2, BIO_AND_PIN to 3 and any other constant to 0, giving a switch a small fixed number per
 * constant.
 */
package storage;

import com.okta.authfoundation.credential.storage.TokenEntity;

// Maps encryption type ordinals to switch case indices.
public abstract class EncryptionTypeLookup {
    public static final int[] $SwitchMap$com$okta$authfoundation$credential$storage$TokenEntity$EncryptionType;

    static {
        int[] ordinals = new int[TokenEntity.EncryptionType.values().length];
        try {
            ordinals[TokenEntity.EncryptionType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TokenEntity.EncryptionType.BIO_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TokenEntity.EncryptionType.BIO_AND_PIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$okta$authfoundation$credential$storage$TokenEntity$EncryptionType = ordinals;
    }
}
