package theme

typealias AppColors = theme.ColorTokens

// The onboarding slider's card colours, its text and its inactive page dots
val Purple = ColorTokens.EstimateTag
val Green = ColorTokens.Normal
val Yellow = ColorTokens.Warning
val Red = ColorTokens.Error
val ContentColor = ColorTokens.textPrimary
val InactiveIndicatorColor = ColorTokens.Placeholder
