/*
 * A named data model that forms a tree: each node holds its children in a list and its parent
 * through a weak reference, and addChild rejects any subtree whose names already occur anywhere
 * under the root. get searches the tree depth-first by name. getJson builds a flat JSON object by
 * reflection from the String and primitive fields the runtime class declares itself, skipping
 * fields marked @Exclude, and toString prints that object.
 */
package com.dorvenex.sdk.core.service;

import com.dorvenex.sdk.util.annotation.Exclude;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 服务的基础Model，相应服务类型的Model继承
 * 
 */
public class BLSBaseModel {
	/**
	 * Model名字
	 */
	protected String myName;
	/**
	 * Model数据
	 */
	protected Object myData;
	/**
	 * 使用弱引用保存父节点，避免出现循环引用
	 */
	@Exclude
	protected WeakReference<BLSBaseModel> myParent;
	/**
	 * 模型树的子节点
	 */
	@Exclude
	protected List<BLSBaseModel> myChilds;

	// Needed to read back Serializable subclasses (BLSMember, BLSCloudRole) from a Parcel.
	protected BLSBaseModel() {
	}

	public BLSBaseModel(String name) {
		myName = getClass().getSimpleName();
		myName = name;
	}

	public String getModelName() {
		return myName;
	}

	public void setModelName(String name) {
		myName = name;
	}

	public Object getData() {
		return myData;
	}

	public void setData(Object data) {
		myData = data;
	}

	/**
	 * Inherited fields are not read, and a field whose type is neither String nor a primitive is
	 * left out of the result.
	 */
	public JsonObject getJson() {
		JsonObject jsonObject = new JsonObject();
		Field[] fields = getClass().getDeclaredFields();
		for (Field field : fields) {
			// 判断字段中是否有指定注解
			if (!field.isAnnotationPresent(Exclude.class))
				try {
					// The generic type's string form picks the branch: a String field gives "class
					// java.lang.String", an int field gives "int".
					addProperty(jsonObject, field.getGenericType().toString(), field);
				} catch (IllegalAccessException e) {
					// An unreadable field is logged and skipped; the rest of the object is still
					// built.
					e.printStackTrace();
				}
		}
		return jsonObject;
	}

	private void addProperty(JsonObject jObject, String type, Field field) throws IllegalAccessException {
		// Lets private fields of subclasses be read.
		field.setAccessible(true);
		if (type.equals("class java.lang.String")) { // 如果type是类类型，则前面包含"class"，后面跟类名
			// A null String is stored as JSON null.
			jObject.addProperty(field.getName(), (String) field.get(this));
		} else if (type.equals("boolean")) {
			jObject.addProperty(field.getName(), (Boolean) field.getBoolean(this));
		} else if (type.equals("int")) {
			jObject.addProperty(field.getName(), (Integer) field.getInt(this));
		} else if (type.equals("short")) {
			jObject.addProperty(field.getName(), (Short) field.getShort(this));
		} else if (type.equals("long")) {
			jObject.addProperty(field.getName(), (Long) field.getLong(this));
		} else if (type.equals("float")) {
			jObject.addProperty(field.getName(), (Float) field.getFloat(this));
		} else if (type.equals("double")) {
			jObject.addProperty(field.getName(), (Double) field.getDouble(this));
		} else if (type.equals("char")) {
			jObject.addProperty(field.getName(), (Character) field.getChar(this));
		} else if (type.equals("byte")) {
			jObject.addProperty(field.getName(), (Byte) field.getByte(this));
		}
	}

	/**
	 * Null when no parent was set or the parent has been garbage-collected.
	 */
	public BLSBaseModel getParent() {
		return myParent != null ? myParent.get() : null;
	}

	public void setParent(BLSBaseModel parent) {
		myParent = new WeakReference<BLSBaseModel>(parent);
	}

	@Override
	public String toString() {
		return new Gson().toJson(getJson());
	}

	public boolean hasChilds() {
		return myChilds != null && !myChilds.isEmpty();
	}

	/**
	 * 获取自身及所有子模型的名字
	 */
	public Set<String> getChildNames() {
		// Collects this node's name and, recursively, every descendant's; repeats collapse in the
		// Set.
		Set<String> sl = new HashSet<String>();
		sl.add(myName);

		if (hasChilds())
			for (BLSBaseModel modelBase : getChilds())
				sl.addAll(modelBase.getChildNames());

		return sl;
	}

	public List<BLSBaseModel> getChilds() {
		return myChilds;
	}

	public BLSBaseModel getChild(String name) {
		// Only direct children are searched; null when no child was ever added.
		if (myChilds == null)
			return null;
		for (BLSBaseModel baseModel : myChilds)
			if (baseModel.getModelName().equals(name))
				return baseModel;

		return null;
	}

	/**
	 * Follows parent links upward; it stops early at an ancestor whose parent has been collected,
	 * since that weak reference then returns null.
	 */
	protected BLSBaseModel getRoot() {
		BLSBaseModel root = this;
		while (root.getParent() != null)
			root = root.getParent();

		return root;
	}

	/**
	 * 增加子模型
	 */
	public boolean addChild(BLSBaseModel child) {
		// The list is created even when the child is then refused, so hasChilds, not a null check
		// on getChilds, shows whether children exist.
		if (myChilds == null)
			myChilds = new ArrayList<BLSBaseModel>();

		// 子模型或名字为null的，不添加
		if (child == null || child.getModelName() == null) {
			return false;
		}

		// The whole incoming subtree is checked against the whole tree: adding C, which has its
		// own child B, fails if B already exists anywhere under the root, the root's own name
		// included.
		Set<String> names = getRoot().getChildNames();
		for (String name : child.getChildNames()) {
			if (names.contains(name))
				return false; // name 重名的不允许添加
		}

		// 将该child设置为该对象的子模型
		myChilds.add(child);
		// 添加到父模型
		child.setParent(this);
		return true;
	}

	/**
	 * 按照名字返回子模型
	 */
	public BLSBaseModel get(String name) {
		// Each child is checked by name, then its subtree, before the next child, so the first
		// match in that order wins; this node's own name is not compared.
		if (!hasChilds() || name == null)
			return null;

		for (BLSBaseModel child : getChilds()) {
			// Every child here has a name, because addChild refuses children whose name is null.
			if (child.getModelName().equals(name)) {
				return child;
			} else {
				BLSBaseModel cm = child.get(name);
				if (cm != null)
					return cm;
			}
		}
		return null;
	}
}
