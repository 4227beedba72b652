/*
 * Wires clicks from annotations: a method marked ClickBind lists view ids, and Bind.init scans the
 * declared methods of an activity or any object, finds each id in a view tree and attaches an
 * OnListener that calls that method by reflection. A marked method must take a single View
 * parameter, because OnListener looks it up by name with that signature on each click. Only
 * methods declared on the class itself are scanned, not inherited ones.
 */
package cn.com.ixrarex.bailianmobile.page.discovery;

import android.app.Activity;
import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/**
 * 注解事件监听
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClickBind {

	/**
	 * View ids wired to the marked method; an empty array binds nothing.
	 */
	public int[] value() default {};

	public static class OnListener implements View.OnClickListener {

		Object activity;
		String methodName;

		public OnListener(Object activity, String methodName) {
			this.activity = activity;
			this.methodName = methodName;
		}

		@Override
		public void onClick(View arg0) {
			try {
				// The method is looked up again on every click; if the lookup or the call fails,
				// the error is printed and the click is ignored.
				final Method method = activity.getClass().getDeclaredMethod(methodName, View.class);
				method.setAccessible(true);
				method.invoke(activity, arg0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static class Bind {

		/** 点击注解事件 */
		public static void init(Activity activity) {
			try {
				// Call this after the layout is set; an id that findViewById cannot find gives
				// null, and the exception caught below stops every later binding.
				Method[] methods = activity.getClass().getDeclaredMethods();
				for (final Method method : methods) {
					if (method != null) {
						method.setAccessible(true);
						ClickBind clickBind = method.getAnnotation(ClickBind.class);
						if (clickBind != null) {
							int[] ids = clickBind.value();
							if (ids.length != 0) {
								for (int i = 0; i < ids.length; i++) {
									final int id = ids[i];
									activity.findViewById(id).setOnClickListener(new OnListener(activity, method.getName()));
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/** 点击注解事件 */
		public static void init(View view, Object object) {
			try {
				// Same scan as above, but methods come from object while ids are looked up under
				// view, such as a fragment's root view.
				Method[] methods = object.getClass().getDeclaredMethods();
				for (final Method method : methods) {
					if (method != null) {
						method.setAccessible(true);
						ClickBind clickBind = method.getAnnotation(ClickBind.class);
						if (clickBind != null) {
							int[] ids = clickBind.value();
							if (ids.length != 0) {
								for (int i = 0; i < ids.length; i++) {
									final int id = ids[i];
									view.findViewById(id).setOnClickListener(new OnListener(object, method.getName()));
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
