package app.client

/**
 * What every API fetcher emits to its collector: LoadingState first, then SuccessEvent with the
 * decoded body and status, ErrorEvent when the host can't be reached (or as the fetcher chooses),
 * or ErrorException for an error status or a failed call.
 */
sealed class AdvisorsEvent<out T>(@JvmField val cause: Any? = null) {
    open val value: Any? get() = cause
}

class LoadingState : AdvisorsEvent<Nothing>()

class SuccessEvent<T>(@JvmField val data: T, @JvmField val statusCode: Int) : AdvisorsEvent<T>() {
    val advisors: T get() = data
    override val value: T get() = data
}

class ErrorEvent(val message: String = "", cause: Any? = null) : AdvisorsEvent<Nothing>(cause)
