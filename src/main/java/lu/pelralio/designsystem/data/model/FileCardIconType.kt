package lu.pelralio.designsystem.data.model

/**
 * Defines file card icon
 */
enum class FileCardIconType {
    /**
     * Document icon
     */
    DOCUMENT,
    /**
     * Image icon
     */
    IMAGE
}
