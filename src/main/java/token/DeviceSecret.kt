package token

/** The device key, by its keystore alias, that a stored sign-in is kept under. */
class DeviceSecret(val keyAlias: String)
