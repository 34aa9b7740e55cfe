package com.calrodor.wifi.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.calrodor.wifi.Host;
import com.calrodor.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    // Every layout that has a binding inflates, and its binding finds each view it names.
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(Host.app(), R.style.AppTheme));
        File[] bindings = new File("src/main/java/com/calrodor/wifi/databinding").listFiles();
        for (File file : bindings) {
            Class<?> binding = Class.forName("com.calrodor.wifi.databinding." + file.getName().replace(".java", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            assertNotNull(file.getName(), inflate.invoke(null, inflater));
        }
    }
}
