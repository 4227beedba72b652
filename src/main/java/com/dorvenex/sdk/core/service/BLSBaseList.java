/*
 * A model that holds an ordered list of child models and prints them as a bracketed,
 * comma-separated array of each element's own string form.
 */
package com.dorvenex.sdk.core.service;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 包装一下List类型在json中的读取
 * 
 */
public class BLSBaseList extends BLSBaseModel {
	protected List<BLSBaseModel> myList;

	public BLSBaseList(String name) {
		super(name);
		myList = new ArrayList<BLSBaseModel>();
	}

	@Override
	public String toString() {
		// Empty or null prints as []; otherwise two models A and B give [A,B], with no trailing
		// comma.
		if (myList == null || myList.isEmpty())
			return "[]";

		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append("[");
		for (int i = 0; i < myList.size() - 1; i++)
			sBuffer.append(myList.get(i).toString()).append(",");

		sBuffer.append(myList.get(myList.size() - 1)).append("]");
		return sBuffer.toString();
	}

	public List<BLSBaseModel> getList() {
		return myList;
	}

	/**
	 * add drops a null model.
	 */
	public void add(BLSBaseModel model) {
		if (model == null)
			return;

		myList.add(model);
	}
	
	/**
	 * Only a null list is skipped here; null elements inside it are added.
	 */
	public void addAll(List<BLSBaseModel> models) {
		if(models == null)
			return;
		
		myList.addAll(models);
	}
}
