/*
 * Base for view models that publish their own fields to observers. The constructor makes one
 * observable per non-@Exclude field, plus an exception channel. getDataPromise subscribes the
 * observer first, then runs the request or returns the given promise. On success, processSuccess
 * calls the subclass's parseData, which updates fields and returns their names. It then reads each
 * named field by reflection and pushes its current value to that field's observers.
 */
package com.dorvenex.sdk.uitoolkit.viewmodel;

import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.util.annotation.Exclude;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.WeakHashMap;

public abstract class BLSBaseViewModel {

	public static final String EXCEPTION_KEY = "exception";

	private WeakHashMap<String, BLSViewModelObservable> dataBindList = null;

	public BLSBaseViewModel(){
		dataBindList = new WeakHashMap<String, BLSViewModelObservable>();
		// Only fields declared directly on the runtime class are bound, not inherited ones. A
		// subclass of a concrete view model therefore does not get its parent's fields.
		Field[] fileds = getClassFields();
		for(Field field:fileds){
			String key = field.getName();
			dataBindList.put(key, new BLSViewModelObservable(key));
		}
		dataBindList.put(EXCEPTION_KEY, new BLSViewModelObservable(EXCEPTION_KEY));
	}

	/**
	 * Observables are created only in the constructor. After clear, setValueFor and processSuccess
	 * find no entry and drop values.
	 */
	public void clear() {
		dataBindList.clear();
	}

	protected Field[] getClassFields() {
		Field[] fields = this.getClass().getDeclaredFields();
		List<Field> resultFields = new ArrayList<Field>();

		for(Field field: fields){
			//判断注解
			boolean isPresent = field.isAnnotationPresent(Exclude.class);
			if(isPresent) {continue;}

			resultFields.add(field);
		}

		Field[] result = new Field[resultFields.size()];
		return resultFields.toArray(result);
	}

	/**
	 * An unknown name prints a stack trace and returns null, the same as an excluded field, so
	 * processSuccess skips it.
	 */
	protected Field getClassField(String name) {
		try {
			//判断注解
			boolean isPresent = this.getClass().getDeclaredField(name).isAnnotationPresent(Exclude.class);
			if(isPresent) {return null;}

			Field field = this.getClass().getDeclaredField(name);
			return field;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null fields array subscribes to every bound field. The exception channel is always
	 * subscribed whatever the filter, so {"items"} yields items plus exception.
	 */
	protected void addObservers(Observer observer, @Nullable String[] fields) {
		if(observer == null){
			return;
		}

		Field[] fileds = getClassFields();
		for(Field field : fileds){
			String key = field.getName();
			if(!this.shouldAddObserver(fields, key)) {
				continue;
			}

			dataBindList.get(key).addObserver(observer);
		}
		dataBindList.get(EXCEPTION_KEY).addObserver(observer);
	}

	/**
	 * Matching is exact and case-sensitive against declared field names.
	 */
	private boolean shouldAddObserver(String[] fields, String key) {
		if(fields == null){
			return true;
		}

		for(String targetKey : fields){
			if(targetKey.equals(key)){
				return true;
			}
		}
		return false;

	}

	protected BLPromise getDataPromise(IBLSService service, final BLSRequest request, Observer observer, @Nullable String[] fields) {
		this.addObservers(observer, fields);
		return service.exec(request);
	}

	protected BLPromise getDataPromise(BLPromise promise, Observer observer, @Nullable String[] fields){
		this.addObservers(observer, fields);
		return promise;
	}

	/**
	 * A null return from parseData means nothing changed. Reflection access errors are printed and
	 * stop the loop, still returning null. Any other exception is returned rather than thrown.
	 */
	protected Exception processSuccess(BLSRequest request, BLSBaseModel model) {
		String[] changedFields;
		try {
			changedFields = parseData(request, model);
			if(changedFields == null) {
				return null;
			}
			for(int i = 0 ; i < changedFields.length ; i ++) {
				String valueName = changedFields[i];
				Field field = this.getClassField(valueName);

				if(field == null){
					continue;
				}

				// Needed because subclass fields are usually private or protected.
				field.setAccessible(true);
				Object fieldValue = field.get(this);

				// Observers get the field's value as read after parseData ran, not a value from
				// the response.
				BLSViewModelObservable dataBind = dataBindList.get(valueName);
				if(dataBind != null) {
					dataBind.setValue(fieldValue);
				}
			}
		}  catch (IllegalAccessException e) {
			e.printStackTrace();
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch(Exception ex) {
			return ex;
		}

		return null;
	}

	public void setValueFor(String changedField, Object ex) {
		BLSViewModelObservable dataBind = dataBindList.get(changedField);
		if(dataBind != null) {
			dataBind.setValue(ex);
		}
	}

	/**
	 * Must update the fields from the model and return the names of those changed.
	 */
	protected abstract  String[] parseData(@Nullable BLSRequest request, BLSBaseModel model);
}
