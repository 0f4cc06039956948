package app.listeners

/** The page picker that owns the page grid. */
interface PageCheckedListener
