package flags;

/**
 * Exposes an int value and an int mask through two separate getters.
 */
public interface MaskedValue {
    int getValue();
    int getMask();
}
