package com.bl.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** 映射表里的每个数据绑定布局都经 DataBindingUtil 填充成它自己的 XxxBindingImpl。 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private static String bindingImpl(String layout) {
        StringBuilder name = new StringBuilder("com.bl.cloudstore.databinding.");
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("BindingImpl").toString();
    }

    private static String cause(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        return e.toString();
    }

    @Test
    public void everyMappedLayoutInflatesToItsBindingImpl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int layouts = 0;

        for (Field field : R.layout.class.getFields()) {
            String layout = field.getName();
            if (mapper.getLayoutId("layout/" + layout + "_0") == 0) {
                continue;
            }
            layouts++;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), parent, false);
                String type = binding == null ? "null" : binding.getClass().getName();
                if (!type.equals(bindingImpl(layout))) {
                    failures.add(layout + ": " + type);
                }
            } catch (Throwable e) {
                failures.add(layout + ": " + cause(e));
            }
        }

        assertEquals(153, layouts);
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
