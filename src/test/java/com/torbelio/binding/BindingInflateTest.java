/*
 * Finds each class whose name ends in Binding in every class path directory for
 * com/torbelio/binding, then, one class at a time, inflates it by reflection, checks its root and
 * each public instance field, and checks that bind() on that root gives back the same root. The
 * search reads directories on disk, so every match of that resource path must be a directory and
 * not a jar entry.
 */
package com.torbelio.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every binding class in the build inflates its layout, and bind() finds each view it declares with its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The themed wrapper lets layouts that resolve theme attributes inflate; the bare
        // application context lacks AppTheme.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<Class<?>> bindings = bindingClasses();
        // An empty list would make the loop pass vacuously, so finding no binding class fails the
        // test.
        assertFalse(bindings.isEmpty());
        for (Class<?> type : bindings) {
            Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            // A parent is passed so layout params are resolved from it, but attach is false, so
            // the root stays detached and is the binding's own root.
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
            View root = binding.getRoot();
            assertNotNull(type.getSimpleName(), root);
            // getFields gives only public fields, inherited ones included; static ones are skipped
            // since they belong to no binding instance.
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object view = field.get(binding);
                String name = type.getSimpleName() + "." + field.getName();
                assertNotNull(name, view);
                // The view must be an instance of the field's declared type, so a layout id reused
                // with another widget class fails here.
                assertTrue(name, field.getType().isInstance(view));
            }
            Method bind = type.getMethod("bind", View.class);
            // bind() must wrap the very view it is given, so its root is compared by identity, not
            // equality.
            assertSame(type.getSimpleName(), root, ((ViewBinding) bind.invoke(null, root)).getRoot());
        }
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        List<Class<?>> out = new ArrayList<>();
        Enumeration<URL> dirs = BindingInflateTest.class.getClassLoader().getResources("com/torbelio/binding");
        while (dirs.hasMoreElements()) {
            for (String name : new File(dirs.nextElement().toURI()).list()) {
                if (name.endsWith("Binding.class")) {
                    // Six characters strip the .class suffix, so MainBinding.class loads
                    // com.torbelio.binding.MainBinding.
                    out.add(Class.forName("com.torbelio.binding." + name.substring(0, name.length() - 6)));
                }
            }
        }
        return out;
    }
}
