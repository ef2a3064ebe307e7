package flags;

/**
 * Adds no members to FlagsBase and, being abstract, cannot be instantiated directly.
 */
public abstract class BitFlags extends FlagsBase {
}
