/*
 * Binds click listeners to annotated methods using view id names instead of id constants.
 * Bind.init scans the object's own declared methods and resolves each listed name to an id in the
 * context's package. It then finds that view under the root and sets a ClickBind.OnListener built
 * from the object and the method name. It must run after the views exist.
 */
package cn.com.ixrarex.bailianmobile.page.discovery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/**
 * 注解事件监听，用 id 名代替 ClickBind 的 id 常量（模块里的 R.id 不是常量，不能写进注解）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClickBindCompat {

	/**
	 * View id names to bind; an empty array binds nothing.
	 */
	public String[] value() default {};

	public static class Bind {

		/** 点击注解事件 */
		public static void init(Activity activity) {
			// Searches the whole window from the decor view, so it has to run after
			// setContentView.
			bind(activity, activity.getWindow().getDecorView(), activity);
		}

		/** 点击注解事件 */
		public static void init(View view, Object object) {
			bind(view.getContext(), view, object);
		}

		private static void bind(Context context, View root, Object object) {
			for (Method method : object.getClass().getDeclaredMethods()) {
				ClickBindCompat clickBind = method.getAnnotation(ClickBindCompat.class);
				if (clickBind == null) {
					continue;
				}
				for (String name : clickBind.value()) {
					// getIdentifier gives 0 for an unknown name, so an unknown name or a view
					// outside root is skipped silently. When two methods name the same view, the
					// listener bound last replaces the earlier one.
					int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
					View view = id == 0 ? null : root.findViewById(id);
					if (view != null) {
						view.setOnClickListener(new ClickBind.OnListener(object, method.getName()));
					}
				}
			}
		}
	}
}
