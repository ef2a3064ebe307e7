/*
 * Names who drove the vehicle as lowercase string ids. It has no label resource and no companion.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

enum class QuestionDriverType {
    SELF_DRIVER,
    OTHER_DRIVER,
    NO_DRIVER;

    fun id(): String {
        return when (this) {
            SELF_DRIVER -> "self"
            OTHER_DRIVER -> "other_driver"
            NO_DRIVER -> "no_driver"
        }
    }

}
