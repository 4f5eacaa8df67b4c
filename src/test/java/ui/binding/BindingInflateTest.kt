/*
 * Inflates the generated view bindings and data bindings found under three package paths, using a
 * themed Robolectric context. The first two tests find classes by listing class files in the
 * class-path directories on disk. They call each class's static inflate(LayoutInflater, ViewGroup,
 * Boolean) through reflection and collect every failure instead of stopping at the first, so one
 * run reports every broken binding. The third test checks chosen rows of three bindings once their
 * pending bindings have run. The last test checks that DataBindingUtil finds the generated class
 * for a layout id.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.binding.DetailBinding2
import app.ui.binding.DetailScreenBinding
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

    @Test
    fun everyViewBindingInflatesItsLayoutAndBindsAllItsViews() {
        // Every inflation in this test uses this one themed inflater.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val failures = mutableListOf<String>()
        var checked = 0
        // Each path can resolve to several class-path roots, and the files of all of them are
        // merged.
        for (pkg in listOf("ui/binding", "app/ui/binding", "binding")) {
            // every class-path root holding the package: the test's own ui.binding must not hide the app's
            val dirs = javaClass.classLoader!!.getResources(pkg).toList().filter { it.protocol == "file" }.map { File(it.toURI()) }
            // Names ending in Binding.class match, and so do names with digits after Binding, e.g.
            // DetailBinding2.class.
            for (file in dirs.flatMap { it.listFiles()!!.toList() }.filter { it.name.endsWith("Binding.class") || it.name.matches(Regex(".*Binding\\d+\\.class")) }) {
                val cls = Class.forName(pkg.replace('/', '.') + "." + file.name.removeSuffix(".class"))
                // Data bindings are left to the next test; this loop checks plain view bindings
                // only.
                if (ViewDataBinding::class.java.isAssignableFrom(cls)) continue
                // A class with no static inflate of exactly this shape is skipped and is not
                // counted in checked.
                val inflate = cls.methods.firstOrNull {
                    it.name == "inflate" && Modifier.isStatic(it.modifiers) &&
                        it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
                } ?: continue
                checked++
                try {
                    // bind throws when a view the binding looks up is missing or has another type
                    val binding = inflate.invoke(null, inflater, null, false)
                    // inflate must return an instance of the scanned class itself, not of a
                    // subclass.
                    assertEquals(cls, binding!!.javaClass)
                } catch (e: Throwable) {
                    // Reflection wraps the real error, so the innermost cause is the one reported.
                    val cause = generateSequence(e) { it.cause }.last()
                    failures += "${cls.name}: $cause"
                }
            }
        }
        // Without this, a scan that found no classes would pass with no failures.
        assertTrue("no bindings found", checked > 0)
        // All failures are joined into the message, one per line.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    @Test
    fun everyDataBindingBaseInflatesToItsGeneratedBinding() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val failures = mutableListOf<String>()
        var checked = 0
        for (pkg in listOf("ui/binding", "app/ui/binding", "binding")) {
            val dirs = javaClass.classLoader!!.getResources(pkg).toList().filter { it.protocol == "file" }.map { File(it.toURI()) }
            // Any top-level class is a candidate here, because a data binding base need not end in
            // Binding. The '$' test excludes nested classes.
            for (file in dirs.flatMap { it.listFiles()!!.toList() }.filter { it.name.endsWith(".class") && '$' !in it.name }) {
                // runCatching skips a class that fails to load instead of failing the whole test.
                val cls = runCatching { Class.forName(pkg.replace('/', '.') + "." + file.name.removeSuffix(".class")) }.getOrNull() ?: continue
                // Only abstract ViewDataBinding subclasses are checked, i.e. the bases whose
                // inflate hands back a generated subclass.
                if (!ViewDataBinding::class.java.isAssignableFrom(cls) || !Modifier.isAbstract(cls.modifiers)) continue
                // declaredMethods counts only an inflate that the base declares itself, not one it
                // inherits.
                val inflate = cls.declaredMethods.firstOrNull {
                    it.name == "inflate" && Modifier.isStatic(it.modifiers) &&
                        it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
                } ?: continue
                checked++
                try {
                    // null: the mapper does not know the layout; an exception: a view, tag or include is missing
                    val binding = inflate.invoke(null, inflater, null, false) as ViewDataBinding?
                    if (binding == null) failures += "${cls.name}: no binding for its layout" else binding.executePendingBindings()
                } catch (e: Throwable) {
                    failures += "${cls.name}: ${generateSequence(e) { it.cause }.last()}"
                }
            }
        }
        assertTrue("no data bindings found", checked > 0)
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    @Test
    fun settingsQuickSendAndVerificationRowsAreBoundIntoTheFieldsTheirScreensRead() {
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme))
        // Inflated directly, so a failure here is thrown rather than collected.
        val panel = DetailBinding2.inflate(inflater, null, false)
        // Binding expressions apply only once executePendingBindings runs. Before that, texts and
        // visibilities hold the layout's defaults.
        panel.executePendingBindings()
        assertEquals(context.getString(R.string.header_title), panel.headerRow.titleView.text.toString())
        // the rows the panel sets hidden are the ones the screen shows on demand (profile, error, licences)
        for (row in listOf(panel.firstRow, panel.errorRow, panel.badgeRow)) assertEquals(android.view.View.GONE, row.titleView.visibility)
        assertEquals(android.view.View.VISIBLE, panel.infoRow.titleView.visibility)
        // Only that the nested views were bound, i.e. are non-null, is checked.
        assertTrue(panel.toolbarRow.badgeFrame != null && panel.actionButton.actionButton != null)

        val quickSend = DetailScreenBinding.inflate(inflater, null, false)
        quickSend.executePendingBindings()
        assertEquals(context.getString(R.string.credential_label_first), quickSend.priceItem.titleText.text.toString())

        // the recipient verification sheet marks the chosen option and shows the offline code's row on demand
        val verification = ActionBarBinding.inflate(inflater, null, false)
        // All three variables are set before the single executePendingBindings, so one pass
        // applies them together.
        verification.slot2.setEnabled(true)
        verification.slot1.setEnabled(false)
        verification.slot4.setVisible(true)
        verification.executePendingBindings()
        assertEquals(android.view.View.VISIBLE, verification.slot2.groupView.visibility)
        // A slot set to false ends INVISIBLE, keeping its space, not GONE.
        assertEquals(android.view.View.INVISIBLE, verification.slot1.groupView.visibility)
        assertEquals(android.view.View.VISIBLE, verification.slot4.logoImage.visibility)
        // slot3 got no setVisible call, so its logo keeps the GONE it binds with by default.
        assertEquals(android.view.View.GONE, verification.slot3.logoImage.visibility)
    }

    @Test
    fun dataBindingUtilFindsTheBindingOfADataBindingLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // Inflating by layout id goes through the generated mapper, which must pick the concrete
        // class for this layout.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_document_field_check_box, null, false)
        assertTrue(binding is app.ui.binding.CheckableItemBinding)
        // getBinding on the root must return the very instance that inflate produced.
        assertEquals(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }
}
