package usersettings

import preferences.PreferenceKey

data class UserSettings(val values: Map<PreferenceKey, Boolean>)
