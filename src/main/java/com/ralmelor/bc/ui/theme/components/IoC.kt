/*
 * Registers ToastHandler as the IToastHandler implementation in Hilt's singleton component, and
 * exposes that binding through an entry point for classes Hilt does not inject.
 */
package com.ralmelor.bc.ui.theme.components

import dagger.Binds
import dagger.Module
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app's one toast handler serves every IToastHandler injection.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class IoC {
    @Binds
    abstract fun toastHandler(handler: ToastHandler): IToastHandler
}

object IoCEntryPoint {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ToastEntryPoint {
        fun toastHandler(): IToastHandler
    }
}
