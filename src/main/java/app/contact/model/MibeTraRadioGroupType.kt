/*
 * Bundles an integer section title, a section type and that section's item list into one value.
 */
package app.contact.model

import lu.pelralio.assistance.mibeTra.data.model.MibeTraRadioGroupSectionType

data class MibeTraRadioGroupType<T>(
    val sectionTitle: Int,
    val sectionType: MibeTraRadioGroupSectionType,
    val sectionItems: List<T>
)
