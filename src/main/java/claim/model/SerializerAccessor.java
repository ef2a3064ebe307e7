package claim.model;

import kotlinx.serialization.KSerializer;

/**
 * Companion that exposes the generated serializer.
 */
public final class SerializerAccessor {

    public SerializerAccessor() {
    	
    }

	/**
	 * Returns the ClaimHomeRequestSerializer.INSTANCE field instead of building a new serializer
	 * on each call.
	 */
	public final KSerializer serializer() {
		return ClaimHomeRequestSerializer.INSTANCE;
	}
}
