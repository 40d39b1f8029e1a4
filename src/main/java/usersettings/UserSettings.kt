package usersettings

import preferences.*

data class UserSettings(val values: Map<PreferenceKey, Boolean>)
