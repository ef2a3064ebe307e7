/*
 * Three radio-group section kinds, with no behaviour beyond the enum values.
 */
package lu.pelralio.assistance.mibeTra.data.model

enum class MibeTraRadioGroupSectionType {
    WHAT,
    WHEN,
    ADVISOR,
}
