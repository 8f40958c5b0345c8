package app.popup

/** An activity that hosts the problem screens' popups; PatternPracticeFragment keeps it while attached. */
interface ProblemPopupListener
