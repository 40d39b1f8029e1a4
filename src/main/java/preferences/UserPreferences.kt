/*
 * Boolean user flags kept in DataStore, each stored under its enum name.
 */
package preferences

import androidx.datastore.core.*
import androidx.datastore.preferences.core.*
import kotlinx.coroutines.flow.*

enum class PreferenceKey {
	PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN,
	VALIDATION_SHEET_MINI_GRAMMAR_TOOLTIP_SHOWN,
	DEVICE_REGISTERED,
	TRIAL_LOGIN_STARTED
}

class UserPreferences(val dataStore: DataStore<Preferences>) {
	val values: Flow<Map<PreferenceKey, Boolean>> = dataStore.data.map { stored ->
		PreferenceKey.values().associateWith { stored[booleanPreferencesKey(it.name)] ?: false }
	}
	fun save(preferences: Map<PreferenceKey, Boolean>): Flow<Unit> = flow {
		// All entries are written in one edit, so they are stored together; nothing is written
		// until the returned flow is collected.
		dataStore.edit { stored -> preferences.forEach { (key, value) -> stored[booleanPreferencesKey(key.name)] = value } }
		emit(Unit)
	}
}
