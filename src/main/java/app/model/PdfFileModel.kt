package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One PDF file, as the lists show it and as table DocModel keeps the files the user opened.
 */
@Entity(tableName = "DocModel")
data class PdfFileModel @JvmOverloads constructor(
    @JvmField @PrimaryKey @ColumnInfo(name = "id") var id: Int,
    @JvmField @ColumnInfo(name = "title") var title: String,
    @JvmField @ColumnInfo(name = "path") var path: String,
    @JvmField @ColumnInfo(name = "date_added") var dateAdded: Long,
    @JvmField @ColumnInfo(name = "size") var size: Long,
    @JvmField @ColumnInfo(name = "is_favourite") var isFavourite: Boolean,
    @JvmField @ColumnInfo(name = "sortingNumber") var sortingNumber: Int,
    @JvmField @ColumnInfo(name = "isLocked") var isLocked: Boolean,
    @JvmField @ColumnInfo(name = "isDecrypted") var isDecrypted: Boolean = false,
) : Serializable {
    /** Whether this entry is a decrypted copy of a locked file. */
    val isUnlocked: Boolean get() = isDecrypted
}
