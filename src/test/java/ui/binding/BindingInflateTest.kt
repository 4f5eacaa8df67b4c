package ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zoho.sign.zohosign.R
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    // card_item is bound by four classes; three want a ConstraintLayout root, which the layout keeps
    private val otherRootOfSharedLayout = setOf("app.ui.binding.CardItemBinding4")

    @Test
    fun everyViewBindingInflatesItsLayoutAndBindsAllItsViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val failures = mutableListOf<String>()
        var checked = 0
        for (pkg in listOf("ui/binding", "app/ui/binding")) {
            val dir = File(javaClass.classLoader!!.getResource(pkg)!!.toURI())
            for (file in dir.listFiles()!!.filter { it.name.endsWith("Binding.class") || it.name.matches(Regex(".*Binding\\d+\\.class")) }) {
                val cls = Class.forName(pkg.replace('/', '.') + "." + file.name.removeSuffix(".class"))
                if (ViewDataBinding::class.java.isAssignableFrom(cls) || cls.name in otherRootOfSharedLayout) continue
                val inflate = cls.methods.firstOrNull {
                    it.name == "inflate" && Modifier.isStatic(it.modifiers) &&
                        it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
                } ?: continue
                checked++
                try {
                    // bind throws when a view the binding looks up is missing or has another type
                    val binding = inflate.invoke(null, inflater, null, false)
                    assertEquals(cls, binding!!.javaClass)
                } catch (e: Throwable) {
                    val cause = generateSequence(e) { it.cause }.last()
                    failures += "${cls.name}: $cause"
                }
            }
        }
        assertTrue("no bindings found", checked > 0)
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    @Test
    fun dataBindingUtilFindsTheBindingOfADataBindingLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_document_field_check_box, null, false)
        assertTrue(binding is app.ui.binding.CheckableItemBinding)
        assertEquals(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }
}
