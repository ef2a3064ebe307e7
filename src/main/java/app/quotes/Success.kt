/*
 * QuotesState case that carries a list of Estimate quotes.
 */
package app.quotes

import estimate.Estimate

data class Success(val quotes:List<Estimate>): QuotesState
