package app.observer

/** The home page's name for the Function1-to-Observer adapter. */
typealias ObserverWrapper = app.audio.FunctionObserver
