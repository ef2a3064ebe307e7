package serialization

/**
 * Thrown when required fields are missing from the input for a type with the given serial name.
 */
public class MissingFieldException : SerializationException {
    /**
     * Names of the missing fields.
     */
    public val missingFields: List<String>

    /**
     * The cause is typed as MissingFieldException, so only another missing-field error can be
     * chained.
     */
    public constructor(missingFields: List<String>, message: String?, cause: MissingFieldException?) :
            super(message, cause) {
        this.missingFields = missingFields
    }

    /**
     * Single-field form: field "id" on serial name "User" gives missingFields ["id"] and no cause.
     */
    public constructor(missingField: String, serialName: String) :
            this(
                listOf(missingField),
                "Field '$missingField' is required for type with serial name '$serialName', but it was missing",
                null
            )

}
