package app.theme

typealias Dimens = theme.Dimens
typealias DimenTokens = theme.Dimens
typealias Spacing = theme.Dimens
