package app.labels

/**
 * Display labels of the backend's codes (vehicle type and usage, habitation type and quality,
 * premium frequency, formula names). The sources name no code's label, so none is listed: every
 * lookup gives null and the detail rows that need a label are left out.
 */
object LabelMaps {
    val map: Map<String?, String> = emptyMap()
}
