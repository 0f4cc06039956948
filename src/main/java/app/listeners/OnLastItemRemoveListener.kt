package app.listeners

/** The screen that owns a list of chosen files or parts. */
interface OnLastItemRemoveListener
