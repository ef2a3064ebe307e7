package y5

/** The initializer of the credential key alias (kind 24, the one KeyAliasHolder uses). */
class KeyAliasInitializer(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "lu.pelralio.localmarket.credentials"
}
