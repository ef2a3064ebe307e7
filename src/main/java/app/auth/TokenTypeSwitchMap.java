/*
 * Maps each TokenType ordinal to a case number for switch statements: ACCESS_TOKEN 1,
 * REFRESH_TOKEN 2, ID_TOKEN 3, DEVICE_SECRET 4. Any other constant keeps the array default 0.
 */
package app.auth;

import com.okta.authfoundation.credential.TokenType;

public /* synthetic */ abstract class TokenTypeSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$okta$authfoundation$credential$TokenType;

    static {
        int[] toRet = new int[TokenType.values().length];
        // Each lookup has its own try, so a constant absent from the TokenType loaded at run time
        // leaves only its slot at 0 rather than failing class initialization.
        try {
            toRet[TokenType.ACCESS_TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            toRet[TokenType.REFRESH_TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            toRet[TokenType.ID_TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            toRet[TokenType.DEVICE_SECRET.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$okta$authfoundation$credential$TokenType = toRet;
    }

}
