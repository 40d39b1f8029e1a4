/*
 * Turns the classroom view model's action stream into UI work on the hosting activity. collect()
 * hands every emitted ClassroomAction to a private FlowCollector, which finishes the activity,
 * opens the menu dialog or starts the shop.
 */
package app.classroom

import com.xeropan.student.feature.billing.parent.ShopActivityStartDestination
import com.xeropan.student.feature.classroom.menu.ClassroomMenuFragment
import com.xeropan.student.feature.classroom.parent.ClassroomActivity

import kotlinx.coroutines.flow.FlowCollector

import navigation.ShopNavigation

class ClassroomActionsCollector(
    private val activity: ClassroomActivity
) {
    suspend fun collect() {
        val handler = ClassroomActionHandler(
            activity = activity
        )
        activity.viewModel.actions.collect(handler)
    }

    private class ClassroomActionHandler(
        private val activity: ClassroomActivity
    ) : FlowCollector<ClassroomAction> {
        override suspend fun emit(value: ClassroomAction) {
            when (value) {
                ClassroomAction.Finish -> {
                    activity.finish()
                }
                ClassroomAction.OpenMenu -> {
                    // The menu opens only when no fragment is attached or the most recently added
                    // one is not already a ClassroomMenuFragment, so repeated OpenMenu actions
                    // don't stack a second menu on top.
                    if (activity.supportFragmentManager.fragments.isEmpty() ||
                        activity.supportFragmentManager.fragments.last() !is ClassroomMenuFragment
                    ) {
                        ClassroomMenuFragment().show(activity.supportFragmentManager, null)
                    }
                }
                ClassroomAction.OpenShop -> {
                    ShopNavigation.startShop(
                        context = activity,
                        destination = ShopActivityStartDestination.Shop
                    )
                }
            }
        }
    }
}
