/*
 * Success state for the news UI; toString labels it Success.
 */
package news

data class NewsSuccess(
    val news: List<Any?>
) : NewsUiState {

    override fun toString(): String = "Success(news=$news)"
}
