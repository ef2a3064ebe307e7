/*
 * Companion of UserInfo whose serializer() returns the shared UserInfoSerializer instance.
 */
package app.auth;

public final class UserInfoCompanion {

    public final hk.a_2 serializer() {
        return UserInfoSerializer.INSTANCE;
    }
}
