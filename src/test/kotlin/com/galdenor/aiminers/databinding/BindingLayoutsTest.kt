/*
 * Checks that the app's generated binding classes match their layouts. It does this by inflating
 * each one under Robolectric and requiring every public view field to be set. assertFieldsSet
 * reads these fields by reflection up the class chain, stopping at ViewDataBinding, so the
 * library's own fields are not checked. One test covers the three data-binding layouts by their
 * Impl classes. The other derives a view-binding class name from every layout resource, inflates
 * each class found, and requires the total number inflated to be exactly 48.
 */
package com.galdenor.aiminers.databinding

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.galdenor.aiminers.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun assertFieldsSet(binding: Any) {
        var c: Class<*>? = binding.javaClass
        // Stops at ViewDataBinding or Any, so only fields declared by the generated classes are
        // checked.
        while (c != null && c != ViewDataBinding::class.java && c != Any::class.java) {
            for (f in c.declaredFields) {
                // Only public instance fields are checked; these are the view references a binding
                // exposes.
                if (!Modifier.isPublic(f.modifiers) || Modifier.isStatic(f.modifiers)) continue
                // The message names the class and field, so a failure shows which view was not
                // bound.
                assertNotNull("${c.simpleName}.${f.name}", f.get(binding))
            }
            c = c.superclass
        }
    }

    @Test
    fun dataBindingLayoutsGiveTheirImplWithEveryViewBound() {
        val layouts = mapOf(
            R.layout.activity_eth_estimate to ActivityEthEstimateBindingImpl::class.java,
            R.layout.eth_upgrade_plan_activity to EthUpgradePlanActivityBindingImpl::class.java,
            R.layout.eth_upgrade_plan_getway_activity to EthUpgradePlanGetwayActivityBindingImpl::class.java
        )
        for ((layout, impl) in layouts) {
            // Each layout gets a fresh activity, because setContentView replaces an activity's
            // content.
            val binding = DataBindingUtil.setContentView<ViewDataBinding>(activity(), layout)
            // DataBindingUtil must return the generated Impl class for the layout, not some other
            // ViewDataBinding.
            assertTrue(impl.simpleName, impl.isInstance(binding))
            assertFieldsSet(binding)
        }
    }

    // bind() throws on the first view that is missing or of another type, so inflating every
    // view binding checks each layout against its binding class.
    @Test
    fun everyViewBindingInflatesItsLayout() {
        val activity = activity()
        val parent = FrameLayout(activity)
        var count = 0
        for (field in R.layout::class.java.fields) {
            // The layout name is turned into a class name by capitalising each
            // underscore-separated part, joining the parts and adding Binding. For example,
            // activity_eth_estimate becomes ActivityEthEstimateBinding.
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val type = try {
                Class.forName("com.galdenor.aiminers.databinding.$name")
            } catch (e: ClassNotFoundException) {
                // Layouts with no generated binding class are skipped and not counted.
                continue
            }
            // Data-binding classes are skipped here because the first test checks those.
            if (!ViewBinding::class.java.isAssignableFrom(type) || ViewDataBinding::class.java.isAssignableFrom(type)) continue
            // The static inflate(LayoutInflater, ViewGroup, boolean) is called with attachToParent
            // false, so the parent only supplies layout params and keeps no children.
            val binding = type.getMethod("inflate", android.view.LayoutInflater::class.java,
                android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, activity.layoutInflater, parent, false)
            assertFieldsSet(binding)
            count++
        }
        // The count must be exactly 48. Adding or removing a layout that has a view binding
        // changes it, and this number must then change too.
        assertTrue("view bindings inflated: $count", count == 48)
    }
}
