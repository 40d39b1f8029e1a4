/*
 * Application holding app-wide services, most of them created lazily on first use. Its
 * reflection-based ViewModel factory fills each view model constructor from those services.
 */
package com.xeropan.student

import android.app.Application
import androidx.datastore.preferences.core.*
import androidx.lifecycle.*
import androidx.room.*
import app.chatbot.*
import com.xeropan.student.persistence.*
import crash.*
import java.io.*
import preferences.*
import billing.*
import com.xeropan.student.feature.dashboard.learning.chatbot.*
import events.*
import timer.*
import user.*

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
	override fun onCreate() {
		super.onCreate()
		// Must be set before any view model is created, since both the factory and the no-argument
		// BaseViewModelImpl constructor read it.
		instance = this
	}
	companion object {
		lateinit var instance: App
		val factory = object : ViewModelProvider.Factory {
			override fun <T : ViewModel> create(modelClass: Class<T>): T = with(instance) {
				// Order matters: each parameter takes the first object that is an instance of its
				// type. For example, ChatbotViewModelImpl gets speechService, learningTimer and
				// the App itself.
				val objects = listOf(crashReporter, userRepository, preferences, speechService, billing, learningTimer, this)
				// single throws unless the class has exactly one constructor, and a parameter type
				// with no matching object makes first throw.
				val constructor = modelClass.constructors.single()
				constructor.newInstance(*constructor.parameterTypes.map { type -> objects.first { type.isInstance(it) } }.toTypedArray()) as T
			}
		}
	}
}

inline fun <reified T : ViewModel> viewModelOf(owner: ViewModelStoreOwner) =
	lazy { (ChatbotActionFunction(owner, 5).invoke() as ViewModelProvider)[T::class.java] }
