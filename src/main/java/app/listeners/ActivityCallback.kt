package app.listeners

/** The PDF-to-image screen that owns the page list. */
interface ActivityCallback
