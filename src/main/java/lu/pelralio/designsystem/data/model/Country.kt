package lu.pelralio.designsystem.data.model

import lu.pelralio.localmarket.R

/**
 * Allow specifying country for various purposes.
 */
enum class Country(val phonePrefix: String, val icon: Int) {
    LUXEMBOURG(phonePrefix = "+352", icon = R.drawable.img_flag_luxembourg),
    BELGIUM(phonePrefix = "+32", icon = R.drawable.img_flag_belgium),
    FRANCE(phonePrefix = "+33", icon = R.drawable.img_flag_france),
    GERMANY(phonePrefix = "+49", icon = R.drawable.img_flag_germany);

    /**
     * An empty companion lets extension functions be declared on Country.Companion.
     */
    companion object

    /**
     * Validation is done on the length of the phone number for each country.
     *
     * @return true if the phone is valid
     */
    fun isPhoneNumberValidPhoneNumber(phoneNumber: String): Boolean {
        val validPhoneNumberLength = when (this) {
            // Luxembourg accepts only these exact lengths: 10 is rejected, unlike the ranges
            // below.
            LUXEMBOURG -> phoneNumber.length in listOf(4, 9, 11, 12)
            BELGIUM -> phoneNumber.length in 8..10
            FRANCE -> phoneNumber.length in 4..13
            GERMANY -> phoneNumber.length in 3..13
        }
        return validPhoneNumberLength
    }
}
