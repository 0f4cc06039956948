package app.utils

import app.render.FavoritesStore

/** This size in bytes as the lists show it ("1.5 KB"). */
fun Long.formatFileSize(): String = FavoritesStore.formatFileSize(this)
