package com.xeropan.student

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.*
import androidx.room.Room
import app.chatbot.ChatbotActionFunction
import com.xeropan.student.persistence.XeropanDatabase
import crash.CrashReporter
import java.io.File
import preferences.UserPreferences
import app.tracking.EventTracker
import billing.BillingService
import com.xeropan.student.feature.dashboard.learning.chatbot.SpeechService
import events.*
import timer.TimerHost
import user.UserRepository

class App : Application() {
	val crashReporter = CrashReporter()
	val database by lazy { Room.databaseBuilder(this, XeropanDatabase::class.java, "app.db").build() }
	val userRepository by lazy { UserRepository(database.dao()) }
	val preferences by lazy { UserPreferences(PreferenceDataStoreFactory.create { ChatbotActionFunction(this, 6).invoke() as File }) }
	val speechService by lazy { SpeechService(this) }
	val billing = BillingService()
	val learningTimer by lazy { TimerHost() }
	val events = EventDispatcher()
	val eventSource = EventSource(events)
	val eventTracker = EventTracker()
	override fun onCreate() {
		super.onCreate()
		instance = this
	}
	companion object {
		lateinit var instance: App
		val factory = object : ViewModelProvider.Factory {
			override fun <T : ViewModel> create(modelClass: Class<T>): T = with(instance) {
				val objects = listOf(crashReporter, userRepository, preferences, speechService, billing, learningTimer, eventTracker, this)
				val constructor = modelClass.constructors.single()
				@Suppress("UNCHECKED_CAST")
				constructor.newInstance(*constructor.parameterTypes.map { type -> objects.first { type.isInstance(it) } }.toTypedArray()) as T
			}
		}
	}
}

inline fun <reified T : ViewModel> viewModelOf(owner: ViewModelStoreOwner) =
	lazy { (ChatbotActionFunction(owner, 5).invoke() as ViewModelProvider)[T::class.java] }
