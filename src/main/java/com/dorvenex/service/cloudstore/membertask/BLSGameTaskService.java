/*
 * Singleton service for two task requests, each identified by an id string. getRequestBuilder
 * returns the matching builder stamped with that id. exec sends a request through a restful
 * implementation. When getDataParser finds a parser for the request id, exec chains parseData so
 * the promise resolves to the parsed model rather than the raw result. Other ids get no builder
 * and no parser, and exec then returns the unparsed result.
 */
package com.dorvenex.service.cloudstore.membertask;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.membertask.model.BLSTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BLSGameTaskService implements IBLSService{
	
	/**
	 * The same id string selects the builder in getRequestBuilder and the parser in getDataParser,
	 * so a new request type needs an entry in both.
	 */
	public static final String REQUEST_OPENAPI_TASKS = "1025";
	public static final String REQUEST_OPENAPI_SUBMITTASK = "1026";


    private BLSServiceRestfulApiImp serviceImp;
	
	/**
	 * Created eagerly when the class loads; the private constructor means every caller shares this
	 * one serviceImp.
	 */
	private static BLSGameTaskService mInstance = new BLSGameTaskService();

    private BLSGameTaskService() {
    	serviceImp = new BLSServiceRestfulApiImp();
    }
    
    public static BLSGameTaskService getInstance(){
    	return mInstance;
    }

	@Override
	public BLPromise exec(BLSRequest request) {
		// The parser is chosen before sending and held in a final local so the result handler can
		// use it once the response arrives.
		final BLSDataParser parser = getDataParser(request);
        if ( parser != null){
            return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    return parseData(parser,result);
                }
            });
        }
        // Without a parser the caller gets the raw result from serviceImp unchanged.
        return serviceImp.exec(request);
	}

	@Override
	public BLSRequestBuilder getRequestBuilder(String apiId) {
		BLSRequestBuilder builder = null;
        // A null apiId throws NullPointerException here, and an unknown id returns null without
        // setReqId being called.
        if(apiId.equals(REQUEST_OPENAPI_TASKS)){
            builder = new BLSTasksBuilder();
        }else if(apiId.equals(REQUEST_OPENAPI_SUBMITTASK)){
            builder = new BLSSubmitTaskBuilder();
        }
        if (null != builder){
            builder.setReqId(apiId);
        }
        return builder;
	}

	@Override
	public BLSDataParser getDataParser(BLSRequest request) {
		String reqId = request.getId();
        // A request with no id gets no parser, so exec returns its raw result.
        if (reqId == null){
            return null;
        }
        if(reqId.equals(REQUEST_OPENAPI_TASKS)){
            return new TasksParser();
        }
        else if(reqId.equals(REQUEST_OPENAPI_SUBMITTASK)){
            return new submitTaskParser();
        }
        return null;
	}

	@Override
	public Object parseData(BLSDataParser parser, Object obj) {
		return serviceImp.parseData(parser, obj);
	}

	@Override
	public void clear() {
		serviceImp.clear();
	}


    private class TasksParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
			// A response with no taskList, or one that is not an array, yields an empty list
			// instead of an error.
			BLSBaseList dataList = new BLSBaseList("taskList");
			 if(!myJson.has("taskList")|| !myJson.get("taskList").isJsonArray()) {
				return dataList;
			}
			 JsonArray dataJArray = myJson.get("taskList").getAsJsonArray();
			
			 for (JsonElement element : dataJArray) {
				    // Each element must be an object with a taskId; the taskId value, for example
				    // "7" from {"taskId":"7"}, is then set as the task's id. A missing taskId
				    // makes obj.get return null and the call throw NullPointerException.
				    JsonObject obj = element.getAsJsonObject();
		            BLSTask task = myGson.fromJson(element, BLSTask.class);
		            task.setId(obj.get("taskId").getAsString());
		            dataList.add(task);
		        }
			return dataList;
		}
	}
    private class submitTaskParser extends BLSDataParser{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// The submit response body is not read; the result is always a new model named
			// submitTask.
			BLSBaseModel model = new BLSBaseModel("submitTask");
			return model;
		}
    	
    }
}
