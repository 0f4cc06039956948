package app.listeners

/** The screen on which one image is chosen. */
interface OnImageCheckChangeListener
