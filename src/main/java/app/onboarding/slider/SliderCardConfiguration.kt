package app.onboarding.slider

import lu.pelralio.onboarding.presentation.ui.component.SliderCardColor

/**
 * Holds what SliderCard shows: colour type, title, optional description, page count, current page
 * index and button order.
 */
data class SliderCardConfiguration(
  val type: SliderCardColor,
  val title: String,
  val description: String?,
  val pageNumbers: Int,
  val currentPage: Int,
  val contentTypeList: List<Any>
)
