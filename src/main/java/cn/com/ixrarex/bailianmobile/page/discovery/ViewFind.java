/*
 * Fills annotated View fields by looking each view up by its id name; an empty annotation value
 * means the field name is used. Bind.init resolves the name in the context's package, finds the
 * view under the root and assigns it by reflection. It must run after the layout is inflated, and
 * a field is only set when its view is found.
 */
package cn.com.ixrarex.bailianmobile.page.discovery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * 注解绑定控件：字段按 id 名查找控件，id 名默认为字段名（模块里的 R.id 不是常量，不能写进注解）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewFind {

	/**
	 * id 名，空串时用字段名
	 */
	public String value() default "";

	public static class Bind {

		/** 绑定 activity 里带注解的字段，须在 setContentView 之后调用 */
		public static void init(Activity activity) {
			bind(activity, activity.getWindow().getDecorView(), activity);
		}

		/** 在 view 里查找控件，赋给 object 里带注解的字段 */
		public static void init(View view, Object object) {
			bind(view.getContext(), view, object);
		}

		private static void bind(Context context, View root, Object object) {
			// Only the class's own fields are bound, as with ClickBind.
			for (Field field : object.getClass().getDeclaredFields()) {
				ViewFind viewFind = field.getAnnotation(ViewFind.class);
				if (viewFind == null) {
					continue;
				}
				// E.g. @ViewFind TextView title looks up id "title", while @ViewFind("tv_name")
				// looks up "tv_name".
				String name = viewFind.value().length() == 0 ? field.getName() : viewFind.value();
				int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
				View view = id == 0 ? null : root.findViewById(id);
				if (view == null) {
					// a missing view leaves the field null, and the other fields are still bound
					continue;
				}
				try {
					// setAccessible allows private fields to be set. A field whose type cannot
					// hold the found view fails in set; the error is printed and the loop moves on
					// to the next field.
					field.setAccessible(true);
					field.set(object, view);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
