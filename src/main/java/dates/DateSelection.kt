package dates

import kotlinx.datetime.LocalDate

/** A day picked in a form's date field; null while none is picked. */
typealias DateSelection = LocalDate?
