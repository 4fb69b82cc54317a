package app.util

/** An action without arguments, such as what the selection bar's cancel button runs. */
typealias NoArgAction = () -> Unit
