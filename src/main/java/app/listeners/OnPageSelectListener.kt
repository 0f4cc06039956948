package app.listeners

/** The page picker whose pages are selected. */
interface OnPageSelectListener
