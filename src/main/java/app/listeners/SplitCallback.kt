package app.listeners

/** The screen that receives the chosen image. */
interface SplitCallback
