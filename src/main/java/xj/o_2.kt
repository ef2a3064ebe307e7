// R8 name of kotlinx.datetime.LocalDate.
package xj

typealias o_2 = kotlinx.datetime.LocalDate
