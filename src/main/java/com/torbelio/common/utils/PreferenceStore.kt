/*
 * Persists and reads typed key/value preferences through an RxJava-backed AndroidX DataStore.
 * Callers first build a store with initDataStore and then pass that instance to the put and get
 * methods. Each put turns a string name into a typed key and hands a transform to updateDataAsync;
 * a private write helper copies the current preferences, sets the value and returns the copy. Each
 * get maps the store's data stream through a private read helper that falls back to the caller's
 * default.
 */
package com.torbelio.common.utils

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava3.RxDataStore
import com.torbelio.common.app.BaseApplication
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * A singleton, so the dataStore field is shared by every caller in the process.
 */
object PreferenceStore {

    /**
     * Holds the last store built by initDataStore and is replaced on every call; the put and get
     * methods ignore it and act only on the store passed to them.
     */
    private var dataStore: RxDataStore<Preferences>? = null

    /**
     * Computed once when the object is initialised and returned unchanged by getSimpleName.
     */
    private val simpleName: String = PreferenceStore::class.java.simpleName

    /**
     * Every write helper follows the same pattern: it copies the snapshot into mutable
     * preferences, sets one key and wraps the copy in an already-completed Single, which
     * updateDataAsync takes as the new stored state.
     */
    private fun writeInt(key: Preferences.Key<Int>, data: Int, preferences: Preferences): Single<Preferences> {
        val mp = preferences.toMutablePreferences()
        mp[key] = data
        return Single.just(mp)
    }

    private fun writeDouble(key: Preferences.Key<Double>, data: Double, preferences: Preferences): Single<Preferences> {
        val mp = preferences.toMutablePreferences()
        mp[key] = data
        return Single.just(mp)
    }

    private fun writeLong(key: Preferences.Key<Long>, data: Long, preferences: Preferences): Single<Preferences> {
        val mp = preferences.toMutablePreferences()
        mp[key] = data
        return Single.just(mp)
    }

    private fun writeBoolean(key: Preferences.Key<Boolean>, data: Boolean,  preferences: Preferences): Single<Preferences> {
        val mp = preferences.toMutablePreferences()
        mp[key] = data
        return Single.just(mp)
    }

    private fun writeFloat(key: Preferences.Key<Float>, data: Float, preferences: Preferences): Single<Preferences> {
        val mp = preferences.toMutablePreferences()
        mp[key] = data
        return Single.just(mp)
    }

    private fun writeString(key: Preferences.Key<String>, data: String, preferences: Preferences): Single<Preferences> {
        val mp = preferences.toMutablePreferences()
        mp[key] = data
        return Single.just(mp)
    }

    private fun writeStringSet(key: Preferences.Key<Set<String>>, data: Set<String>, preferences: Preferences): Single<Preferences>{
        val mp = preferences.toMutablePreferences()
        mp[key] = data
        return Single.just(mp)
    }

    /**
     * Every read helper returns the stored value for the key, or the supplied default when the key
     * is absent, so callers never see null from these helpers.
     */
    private fun readDouble(key: Preferences.Key<Double>, defaultValue: Double, preferences: Preferences): Double {
        return (preferences[key] ?: defaultValue)
    }

    private fun readBoolean(key: Preferences.Key<Boolean>,defaultValue: Boolean, preferences: Preferences): Boolean {
        return (preferences[key] ?: defaultValue)
    }

    private fun readString(key: Preferences.Key<String>, defaultData: String, preferences: Preferences): String {
        return (preferences[key] ?: defaultData)
    }

    private fun readStringSet(key: Preferences.Key<Set<String>>, defaultData: Set<String> ,preferences: Preferences): Set<String>{
        return (preferences[key] ?: defaultData)
    }

    private fun readInt(key: Preferences.Key<Int>, defaultValue: Int, preferences: Preferences): Int {
        return (preferences[key] ?: defaultValue)
    }

    private fun readLong(key: Preferences.Key<Long>, defaultValue: Long, preferences: Preferences): Long {
        return (preferences[key] ?: defaultValue)
    }

    private fun readFloat(key: Preferences.Key<Float>, defaultValue: Float, preferences: Preferences): Float {
        return (preferences[key] ?: defaultValue)
    }

    /**
     * Each put method works the same way and differs only in the value type and the key factory it
     * uses.
     */
    @ExperimentalCoroutinesApi
    fun putDouble(
        dataStore: RxDataStore<Preferences>,
        key: String,
        value: Double
    ) {
        // The typed key is rebuilt from the plain string on every call; a given name should always
        // be used with the same value type.
        val keyDouble = doublePreferencesKey(key)
        // The Single returned by updateDataAsync is discarded, so this method returns without
        // waiting for the write or seeing any error it raises.
        dataStore.updateDataAsync{preferences: Preferences->
            writeDouble(keyDouble, value, preferences)
        }
    }

    @ExperimentalCoroutinesApi
    fun putFloat(
        dataStore: RxDataStore<Preferences>,
        key: String,
        value: Float
    ) {
        val keyFloat = floatPreferencesKey(key)
        dataStore.updateDataAsync{preferences: Preferences->
            writeFloat(keyFloat, value, preferences)
        }
    }

    @ExperimentalCoroutinesApi
    fun putInt(
        dataStore: RxDataStore<Preferences>,
        key: String,
        value: Int
    ) {
        val keyInt = intPreferencesKey(key)
        dataStore.updateDataAsync{preferences: Preferences->
            writeInt(keyInt, value, preferences)
        }
    }

    @ExperimentalCoroutinesApi
    fun putLong(
        dataStore: RxDataStore<Preferences>,
        key: String,
        value: Long
    ) {
        val keyLong = longPreferencesKey(key)
        dataStore.updateDataAsync{preferences: Preferences->
            writeLong(keyLong, value, preferences)
        }
    }

    @ExperimentalCoroutinesApi
    fun putString(
        dataStore: RxDataStore<Preferences>,
        key: String,
        value: String
    ){
        val keyString = stringPreferencesKey(key)
        dataStore.updateDataAsync{preferences: Preferences->
            writeString(keyString,value, preferences)
        }
    }

    @ExperimentalCoroutinesApi
    fun putStringSet(dataStore: RxDataStore<Preferences>, key: String, value: Set<String>){
        val keyStringSet = stringSetPreferencesKey(key)
        dataStore.updateDataAsync{preferences: Preferences->
            writeStringSet(keyStringSet,value, preferences)
        }
    }

    @ExperimentalCoroutinesApi
    fun putBoolean(dataStore: RxDataStore<Preferences>, key: String, value: Boolean){
        val keyBoolean = booleanPreferencesKey(key)
        dataStore.updateDataAsync{preferences: Preferences->
            writeBoolean(keyBoolean,value, preferences)
        }
    }

    // The getters block the calling thread until the first stored value is available.
    @ExperimentalCoroutinesApi
    fun getBoolean(dataStore: RxDataStore<Preferences>, key: String, defaultData: Boolean): Boolean? {
        // Every getter shares this shape; the return type is nullable, but the value comes either
        // from readBoolean or from the default.
        val keyBoolean = booleanPreferencesKey(key)
        // first(defaultData) takes the first emitted snapshot and uses defaultData only if the
        // stream completes empty; for example, getInt(store, "count", 0) with no "count" entry
        // returns 0 from readInt.
        return dataStore.data().map{ readBoolean(keyBoolean, defaultData, it) }.first(defaultData).blockingGet()
    }

    /**
     * Follows the same read path as getBoolean, with a Double key.
     */
    @ExperimentalCoroutinesApi
    fun getDouble(dataStore: RxDataStore<Preferences>, key: String, defaultData: Double): Double? {
        val keyDouble = doublePreferencesKey(key)
        return dataStore.data().map{ readDouble(keyDouble, defaultData, it) }.first(defaultData).blockingGet()
    }

    @ExperimentalCoroutinesApi
    fun getFloat(dataStore: RxDataStore<Preferences>, key: String, defaultData: Float): Float? {
        val keyFloat = floatPreferencesKey(key)
        return dataStore.data().map{ readFloat(keyFloat, defaultData, it) }.first(defaultData).blockingGet()
    }

    /**
     * Follows the same read path as getBoolean; a write issued just before by putInt may or may
     * not be visible, because that put does not wait for its update.
     */
    @ExperimentalCoroutinesApi
    fun getInt(dataStore: RxDataStore<Preferences>, key: String, defaultData: Int): Int? {
        val keyInt = intPreferencesKey(key)
        return dataStore.data().map{ readInt(keyInt, defaultData, it) }.first(defaultData).blockingGet()
    }

    @ExperimentalCoroutinesApi
    fun getLong(dataStore: RxDataStore<Preferences>, key: String, defaultData: Long): Long? {
        val keyLong = longPreferencesKey(key)
        return dataStore.data().map{ readLong(keyLong, defaultData, it) }.first(defaultData).blockingGet()
    }

    @ExperimentalCoroutinesApi
    fun getString(dataStore: RxDataStore<Preferences>, key: String, defaultData: String): String? {
        val keyString = stringPreferencesKey(key)
        return dataStore.data().map{readString(keyString, defaultData, it)}.first(defaultData).blockingGet()
    }

    /**
     * Returns the stored set itself, or defaultData unchanged when the key is missing.
     */
    @ExperimentalCoroutinesApi
    fun getStringSet(dataStore: RxDataStore<Preferences>, key: String, defaultData: Set<String>): Set<String>? {
        val keyStringSet = stringSetPreferencesKey(key)
        return dataStore.data().map{readStringSet(keyStringSet, defaultData, it)}.first(defaultData).blockingGet()
    }

    /**
     * Builds a new store under the given name each time it is called and also records it in the
     * dataStore field.
     */
    fun initDataStore(name: String?): RxDataStore<Preferences>? {
        // Requires BaseApplication to be initialised already, because its instance is the Context
        // the builder needs.
        val context: Context = BaseApplication.getInstance()
        // A null name fails here with a NullPointerException before any store is built.
        dataStore = RxPreferenceDataStoreBuilder(context, name!!).build()
        return dataStore
    }

    /**
     * Exposes the class's simple name, captured once at initialisation.
     */
    fun getSimpleName(): String {
        return simpleName
    }


}
