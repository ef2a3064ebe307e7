/*
 * Fills a lookup array sized to the number of TokenEntity.EncryptionType constants, storing 1, 2
 * and 3 at the ordinals of DEFAULT, BIO_ONLY and BIO_AND_PIN, with 0 left for any other constant.
 */
package storage;

import com.okta.authfoundation.credential.storage.TokenEntity;

// Maps encryption type ordinals to switch case indices.
public abstract class EncryptionTypeOrdinals {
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
