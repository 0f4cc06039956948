/*
 * Returns one of three objects from a single parameterless provide(), chosen by the mode code o,
 * with p cast to whatever the chosen branch needs. Mode 0 fetches a SavedStateHandlesVM for a u0_2
 * owner, mode 1 forwards to a ValueSource, and any other value builds a SQLite open helper from an
 * OpenHelperConfig.
 */
package androidx.lifecycle

import android.database.sqlite.SQLiteOpenHelper
import functions.Provider
import helpers.RefHolder
import lambdas.BaseLambda
import sqlite.CallbackOpenHelper
import sqlite.OpenHelperConfig
import state.ValueSource
import support.ModelProvider
import viewmodel.ClassInitializer
import viewmodel.InitializerFactory
import java.io.File

class o0_2(
    @JvmField val o: Int,
    @JvmField val p: Any?
) : BaseLambda<Any?>(0), Provider<Any?> {
    override fun provide(): Any? {
        when (o) {
            0 -> {
                val owner = p as u0_2
                val initializers = ArrayList<ClassInitializer>()
                initializers.add(ClassInitializer(SavedStateHandlesVM::class.java))
                val factory = InitializerFactory(*initializers.toTypedArray())
                // The model is requested under a fixed key string; a p of the wrong type for its
                // mode fails with ClassCastException here and in the other branches alike.
                return ModelProvider(owner, factory).get(
                    SavedStateHandlesVM::class.java,
                    "androidx.lifecycle.internal.SavedStateHandlesVM"
                ) as SavedStateHandlesVM
            }
            1 -> return (p as ValueSource).compute()
            else -> {
                val config = p as OpenHelperConfig
                val helper: SQLiteOpenHelper
                // The path under the no-backup directory is used only when a name exists and the
                // config asks for it; otherwise the name, which may be null, is passed on
                // unchanged.
                if (config.name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    val file = File(noBackupFilesDir, config.name)
                    helper = CallbackOpenHelper(
                        config.context,
                        file.absolutePath,
                        RefHolder(10, null),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                } else {
                    helper = CallbackOpenHelper(
                        config.context,
                        config.name,
                        RefHolder(10, null),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is set after construction, so both branches get it from the
                // config the same way.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
        }
    }
}
