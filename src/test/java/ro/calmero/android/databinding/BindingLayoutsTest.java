/*
 * Finds every generated view binding class on the test class path and inflates each one through
 * its own static inflate method. A layout that throws, or gives a binding with no root, fails the
 * test under that binding's name. The class names are gathered and sorted first, then each class
 * is loaded by reflection.
 */
package ro.calmero.android.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates every view binding in the build through its own inflate, so layout and binding agree. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // Material Components is the theme over the application, so layouts that use Material widgets
    // or theme attributes can resolve them while inflating.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light);
    LayoutInflater inflater = LayoutInflater.from(context);
    Set<String> names = new TreeSet<>();
    for (URL url : Collections.list(getClass().getClassLoader()
        .getResources("ro/calmero/android/databinding"))) {
      // new File(uri) only accepts file: URLs, so the bindings must sit on the class path as
      // folders, not inside a jar.
      for (String file : new File(url.toURI()).list()) {
        // Inner classes are skipped: FooBinding.class gives FooBinding, while FooBinding$1.class
        // is dropped.
        if (file.endsWith("Binding.class") && !file.contains("$")) {
          names.add(file.substring(0, file.length() - ".class".length()));
        }
      }
    }
    // Makes sure the test cannot pass because it found no bindings at all.
    assertFalse(names.isEmpty());
    for (String name : names) {
      Class<?> binding = Class.forName("ro.calmero.android.databinding." + name);
      try {
        Object result;
        try {
          result = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException mergeLayout) {
          // A binding without the one-argument inflate is one whose layout needs a parent. The new
          // FrameLayout is that parent.
          Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
          result = inflate.invoke(null, inflater, new FrameLayout(context));
        }
        assertNotNull(name, ((ViewBinding) result).getRoot());
      } catch (InvocationTargetException e) {
        // Reflection wraps the inflater's exception, so its cause is rethrown under the binding's
        // name.
        throw new AssertionError(name, e.getCause());
      }
    }
  }
}
