package app.listeners

/** The split result screen that owns the written files. */
interface ItemClickSplitListener
