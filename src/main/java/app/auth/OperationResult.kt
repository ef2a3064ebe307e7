package app.auth

/** The outcome of a sign-in operation: [SuccessResult] with its value or [FailureResult] with its exception. */
abstract class OperationResult
