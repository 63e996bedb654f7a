package com.ralmelor.bc.repository

import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds the REST headers to the values read from the preferences.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class IoC {
    @Binds
    abstract fun bindHttpValues(bcHttpValues: BCHttpValues): IBCHttpValues
}
