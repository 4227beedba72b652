/*
 * Holds a named tree of models: each node keeps a weak link to its parent and a list of children,
 * and addChild keeps names unique across the whole tree. getJson uses reflection to copy the
 * runtime class's own String and primitive fields into a JsonObject, skipping those marked
 * Exclude. toString renders that object as JSON text. getChild looks a name up among direct
 * children; get searches all descendants depth first.
 */
package com.bl.sdk.service;

import com.bl.sdk.utils.annotation.Exclude;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Model基类.
 *
 */
public class BLSBaseModel {

    /**
     * 返回数据原始JSON串.
     */
    @Exclude
    protected String myRawData;

    /**
     * model模型名.
     */
    protected String myName;

    /**
     * model父模型.
     */
    @Exclude
    protected WeakReference<BLSBaseModel> myParent;

    /**
     * model子模型.
     */
    @Exclude
    protected List<BLSBaseModel> myChilds;

    /**
     * 构造函数.
     */
    public BLSBaseModel(String name) {
        myName = this.getClass().getSimpleName();
        myName = name;
    }

    /**
     * 返回模型名.
     */
    public String getModelName() {
        return myName;
    }

    /**
     * 设置模型名.
     */
    public void setModelName(String name) {
        myName = name;
    }

    /**
     * 返回原始JSON串.
     */
    public String getRawData() {
        return myRawData;
    }

    /**
     * 返回JSON.
     */
    public JsonObject getJson() {
        JsonObject ret = new JsonObject();

        // getDeclaredFields covers only fields declared on the runtime class, so for a subclass,
        // inherited fields such as myName are not written.
        for (Field fd : this.getClass().getDeclaredFields()) {

            if (fd.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            try {
                // The generic type's text picks the branch in addProperty, for example "class
                // java.lang.String" or "int".
                addProperty(ret, fd.getGenericType().toString(), fd);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        return ret;
    }

    private void addProperty(JsonObject jsonObject, String ftype, Field fd)
        throws IllegalAccessException {

        // Needed to read private and protected fields.
        fd.setAccessible(true);

        // 仅仅处理基本类型，包括String
        if (ftype.equals("class java.lang.String")) {
            // Wrapper types such as Integer, collections and nested models match no branch and are
            // left out; a null String is added as a JSON null.
            jsonObject.addProperty(fd.getName(), (String) fd.get(this));
        } else if (ftype.equals("boolean")) {
            jsonObject.addProperty(fd.getName(), (Boolean) fd.getBoolean(this));
        } else if (ftype.equals("int")) {
            jsonObject.addProperty(fd.getName(), (Integer) fd.getInt(this));
        } else if (ftype.equals("short")) {
            jsonObject.addProperty(fd.getName(), (Short) fd.getShort(this));
        } else if (ftype.equals("long")) {
            jsonObject.addProperty(fd.getName(), (Long) fd.getLong(this));
        } else if (ftype.equals("float")) {
            jsonObject.addProperty(fd.getName(), (Float) fd.getFloat(this));
        } else if (ftype.equals("double")) {
            jsonObject.addProperty(fd.getName(), (Double) fd.getDouble(this));
        } else if (ftype.equals("char")) {
            jsonObject.addProperty(fd.getName(), (Character) fd.getChar(this));
        } else if (ftype.equals("byte")) {
            jsonObject.addProperty(fd.getName(), (Byte) fd.getByte(this));
        }
    }

    /**
     * 返回注册的父model.
     */
    public BLSBaseModel getParent() {
        // The parent is held weakly, so this returns null once the parent has been collected,
        // which also ends getRoot's walk there.
        return myParent != null ? myParent.get() : null;
    }

    /**
     * 设置父模型.
     */
    public void setParent(BLSBaseModel parent) {
        // Called by addChild; setting a parent here does not add this model to the parent's
        // children.
        myParent = new WeakReference<BLSBaseModel>(parent);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        JsonObject jsonObject = getJson();
        return gson.toJson(jsonObject);
    }

    /**
     * 是否有子模型.
     */
    public boolean hasChilds() {
        return myChilds != null && !myChilds.isEmpty();
    }

    /**
     * Collects this model's name and, recursively, every descendant's name.
     */
    protected Set<String> getChildNames() {

        Set<String> nameSet = new HashSet<String>();

        nameSet.add(myName);

        if (this.hasChilds()) {
            List<BLSBaseModel> childs = this.getChilds();
            for (BLSBaseModel child : childs) {
                nameSet.addAll(child.getChildNames());
            }
        }
        return nameSet;
    }

    /**
     * 返回子模型.
     */
    public List<BLSBaseModel> getChilds() {
        return myChilds;
    }

    /**
     * 返回子模型.
     */
    public BLSBaseModel getChild(String childName) {
        // Searches direct children only; get searches deeper.
        BLSBaseModel child = null;
        if (myChilds == null) {
            return null;
        }
        for (BLSBaseModel model : myChilds) {
            if (model.getModelName().equals(childName)) {
                child = model;
                break;
            }
        }
        return child;
    }

    /**
     * 返回顶部模型.
     * 如果没有的话，则返回自身
     */
    protected BLSBaseModel getRoot() {
        BLSBaseModel root = this;
        while ((root.getParent()) != null) {
            root = root.getParent();
        }
        return root;
    }

    /**
     * 添加model子节点.
     */
    public boolean addChild(BLSBaseModel model) {
        // The list is created before the checks, so even a refused call leaves an empty list
        // behind.
        if (myChilds == null) {
            myChilds = new ArrayList<BLSBaseModel>();
        }

        // A null model or a model without a name is refused.
        if (model == null || model.getModelName() == null) {
            return false;
        }

        // 模型名在整棵树中已存在则不添加
        Set<String> srcChildNames = this.getRoot().getChildNames();
        Set<String> destChildNames = model.getChildNames();

        for (String name : destChildNames) {
            if (srcChildNames.contains(name)) {
                return false;
            }
        }

        myChilds.add(model);
        model.setParent(this);

        return true;
    }

    /**
     * 返回对应名称的子模型.
     */
    public BLSBaseModel get(String name) {
        // Depth first in child order: each child is tested, then its own subtree, before the next
        // child. A null name or no children gives null.
        if (hasChilds() && name != null) {
            for (BLSBaseModel tmp : this.getChilds()) {
                if (tmp.getModelName().equals(name)) {
                    return tmp;
                }

                tmp = tmp.get(name);
                if (tmp != null) {
                    return tmp;
                }
            }
        }

        return null;
    }
}
